/*
 * Shows a drillable tree of categories from KnowEmamRezaViewModel in a RecyclerView and opens a
 * detail screen when a leaf is tapped. onCreate inflates the binding, runs ini to set up the
 * toolbar and adapter and load the root page, applies the theme, then asks the model to fetch from
 * the server. changePage sets the title and observes a new LiveData for the category on top of
 * parentId. That LiveData fills knowEmamRezaCats, the list the inner adapter reads. Taps push an
 * id and call changePage, and back presses pop one.
 */
package ir.evsavia.razavi.view.pilgrim_guide.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ir.evsavia.razavi.R
import ir.evsavia.razavi.databinding.ActivityGuideLineBinding
import ir.evsavia.razavi.databinding.EducationItemViewHolderBinding
import ir.evsavia.razavi.logic.base.BaseActivity2
import ir.evsavia.razavi.model.database.models.KnowEmamRezaCat
import ir.evsavia.razavi.model.preference.PrefSettings
import ir.evsavia.razavi.view.acquaint.FavoriteListActivity
import ir.evsavia.razavi.view.acquaint.HadithShowActivity
import ir.evsavia.razavi.view.pilgrim_guide.data.KnowEmamRezaViewModel
import kotlinx.coroutines.launch

class ActivityKnowEmamRezaCat : BaseActivity2() {
    /**
     * The LiveData currently observed. changePage replaces it for each page, so it is only
     * initialized after the first changePage call.
     */
    private lateinit var data: LiveData<List<KnowEmamRezaCat>>
    /**
     * The rows the adapter shows. The observer replaces the whole list, and it starts empty, so no
     * rows appear until the first emission.
     */
    private var knowEmamRezaCats: List<KnowEmamRezaCat> = mutableListOf()
    // Stack of opened category ids; 0 is the root.
    var parentId = mutableListOf(0L)
    /**
     * Set from preferences in ini. A value of 1 picks the sad colours in both changeTheme and the
     * row binding, and any other value picks the normal ones.
     */
    private var themeApp = 0
    private lateinit var pilgrimGuideAdapter: KnowEmamAdapter

    private lateinit var binding: ActivityGuideLineBinding

    private val model: KnowEmamRezaViewModel by viewModels()

    /**
     * Needs binding to be inflated first. The adapter is created before changePage because the
     * observer calls notifyDataSetChanged on it.
     */
    private fun ini() {
        val prefSettings = PrefSettings.getInstance(this)
        themeApp = prefSettings.appTheme
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        enableBackButton()

        pilgrimGuideAdapter = KnowEmamAdapter(this)
        binding.recycler.adapter = pilgrimGuideAdapter
        changePage()
        binding.recycler.scheduleLayoutAnimation()
    }

    fun changePage() {
        // The title lookup runs in a coroutine, so the title may change after the list observer is
        // registered. If no category matches the id, the title becomes null.
        lifecycleScope.launch {
            if (parentId.size <= 1) {
                title = resources.getString(R.string.title_activity_SunToosM)
            } else {
                val pilgrimGuideCat: KnowEmamRezaCat? =
                    model.getKnowEmamCat(context = this@ActivityKnowEmamRezaCat, parentId.last())

                title = pilgrimGuideCat?.title
            }
        }
        // Drops the previous category's observer so its later emissions cannot overwrite the new
        // page's list. The guard covers the first call, when data is not yet assigned.
        if (::data.isInitialized) data.removeObservers(this)
        data = model.getPilgrimGuideCatLiveData(context = this, parentId.last())
        data.observe(this, Observer {
            knowEmamRezaCats = it
            pilgrimGuideAdapter.notifyDataSetChanged()
        })

        binding.recycler.scheduleLayoutAnimation()
    }

    /**
     * Example: a stack of [0, 5, 9] pops 9 and shows category 5. At [0] the activity closes
     * normally.
     */
    override fun onBackPressed() {
        if (parentId.size == 1) {
            super.onBackPressed()
        } else {
            parentId.removeLast()
            changePage()
        }
    }

    private fun changeTheme() {
        if (themeApp == 1) {
            changeThemeSad()
        } else {
            changeThemeNormal()
        }

    }

    private fun changeThemeNormal() {
        binding.mainLayout.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        // An alpha of 255 makes the image background fully opaque, and the sad theme dims it to
        // 60.
        binding.imgBack.background.alpha = 255
    }

    private fun changeThemeSad() {
        binding.mainLayout.setBackgroundColor(resources.getColor(R.color.colorSadPrimaryDark))
        binding.imgBack.background.alpha = 60
    }

    override fun performRequest() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuideLineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ini()
        // Must follow ini, which sets themeApp. If it ran earlier, themeApp would still be 0 and
        // the normal theme would always be chosen.
        changeTheme()
        model.getListKnowEmamRezaServer(context = this)
    }

    /**
     * An inner class, so it reads the activity's knowEmamRezaCats, themeApp, model and parentId
     * directly.
     */
    inner class KnowEmamAdapter(var context: Context) :
        RecyclerView.Adapter<KnowEmamAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            return knowEmamRezaCats.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(knowEmamRezaCats[holder.adapterPosition])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding = EducationItemViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(itemBinding)
        }

        inner class ViewHolder(private val itemBinding: EducationItemViewHolderBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            fun bind(item: KnowEmamRezaCat) {
                // Selecting the TextView lets a marquee ellipsize, if the layout sets one, scroll
                // long titles.
                itemBinding.textView1.isSelected = true
                itemBinding.textView1.text = item.title
                if (themeApp == 1) {
                    itemBinding.textView1.setTextColor(context.resources.getColor(R.color.black))
                } else {
                    itemBinding.textView1.setTextColor(context.resources.getColor(R.color.text_color))
                }
                // The click launches a coroutine for the model queries. Type 1 and type 2 open
                // fixed screens. Any other type opens its subcategories in place if it has any.
                // With no subcategories, a category holding exactly one item opens that item's
                // HTML page, and any other count opens the item list by category id. Example: no
                // children and 3 items opens ActivityKnowEmamReza.
                itemBinding.root.setOnClickListener {

                    lifecycleScope.launch {
                        if (item.type == 1) {
                            startActivity(Intent(context, HadithShowActivity::class.java))
                        } else if (item.type == 2) {
                            startActivity(Intent(context, FavoriteListActivity::class.java))
                        } else {
                            val childCount =
                                model.getKnowEmamCatChildCount(context = context, item.id)
                            if (childCount != 0) {
                                parentId.add(item.id)
                                changePage()
                            } else {
                                when (model.getKnowEmamRezaCountByCatId(context = context, item.id)) {
                                    1 -> {
                                        val rezaItem = model.getKnowEmamById(context, item.id)
                                        startActivity(
                                            Intent(
                                                context,
                                                ActivityShowHtmlKnowEmam::class.java
                                            ).putExtra("knowEmam", rezaItem)
                                        )
                                    }
                                    else -> {
                                        startActivity(
                                            Intent(
                                                context,
                                                ActivityKnowEmamReza::class.java
                                            ).putExtra("knowEmamCatIdKey", item.id)
                                        )
                                    }
                                }

                            }
                        }
                    }

                }
                // The image from item.image loads with the logo as a placeholder. Both options are
                // applied to the same builder before into starts the request, and
                // DiskCacheStrategy.ALL caches both the source and the transformed image on disk.
                val requestBuilder: RequestBuilder<Drawable> =
                    Glide.with(context).load(item.image)
                requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.ic_logo))
                requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                requestBuilder
                    .into(itemBinding.imageView)
            }
        }

    }

}
