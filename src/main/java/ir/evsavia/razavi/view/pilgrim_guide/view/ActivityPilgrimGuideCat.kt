/*
 * Shows the pilgrim guide categories as a tree that the user browses inside one list, and opens
 * other screens for categories that have no subcategories. A stack of category ids drives the
 * browsing: tapping an item with children pushes its id, back pops it, and changePage observes the
 * view model's LiveData for the id on top of the stack. Each emission replaces the list that the
 * inner adapter reads by position, then refreshes the adapter. onCreate must inflate the binding
 * before ini runs, because ini and changePage use the binding and the adapter.
 */
package ir.evsavia.razavi.view.pilgrim_guide.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ir.evsavia.razavi.R
import ir.evsavia.razavi.databinding.ActivityGuideLineBinding
import ir.evsavia.razavi.databinding.EducationItemViewHolderBinding
import ir.evsavia.razavi.logic.base.BaseActivity2
import ir.evsavia.razavi.model.database.models.PilgrimGuideCat
import ir.evsavia.razavi.model.preference.PrefSettings
import ir.evsavia.razavi.view.pilgrim_guide.ShowPilgrimGuideContentActiviy
import ir.evsavia.razavi.view.pilgrim_guide.data.PilgrimGuideViewModel
import kotlinx.coroutines.launch

class ActivityPilgrimGuideCat : BaseActivity2() {

    /**
     * The adapter reads this list directly, and every LiveData emission swaps the whole list.
     */
    private var pilgrimGuideCatList: MutableList<PilgrimGuideCat> = ArrayList()
    /**
     * Kept so that the previous category's observers can be removed before the next category is
     * observed.
     */
    private lateinit var data: LiveData<List<PilgrimGuideCat>>
    private lateinit var pilgrimGuideAdapter: PilgrimGuideAdapter
    private lateinit var binding: ActivityGuideLineBinding
    val model: PilgrimGuideViewModel by viewModels()

    // Stack of opened category ids; the root category is 0
    private var parentId = mutableListOf<Long>(0.toLong())
    /**
     * The value 1 picks the sad colors here and in the rows; any other value picks the normal
     * colors.
     */
    private var themeApp = 0

    /**
     * Reloads the screen for the top of the stack. For example, with the stack [0, 5] the title
     * comes from category 5 and the children of 5 are listed. The title is fetched in a coroutine,
     * so it can arrive after the observer is set.
     */
    fun changePage() {
        lifecycleScope.launch {
            if (parentId.size <= 1) {
                title = resources.getString(R.string.main_pilgrim_guide)
            } else {
                val pilgrimCat = model.getPilgrimCat(this@ActivityPilgrimGuideCat, parentId.last())
                title = pilgrimCat?.title
            }
        }
        // Without this, an earlier category's LiveData would still overwrite the list whenever it
        // changed.
        if (::data.isInitialized) data.removeObservers(this)
        data = model.getPilgrimGuideCatLiveData(this, parentId.last())

        data.observe(this, object : Observer<List<PilgrimGuideCat>> {
            override fun onChanged(data: List<PilgrimGuideCat>) {
                pilgrimGuideCatList = data.toMutableList()
                // The whole list is replaced, so a full data-set refresh is used rather than
                // item-level notifications.
                pilgrimGuideAdapter.notifyDataSetChanged()
            }
        })
        binding.recycler.scheduleLayoutAnimation()
    }

    private fun changeTheme() {
        if (themeApp != 1) {
            changeThemeNormal()
        } else {
            changeThemeSad()
        }
    }

    private fun changeThemeNormal() {
        binding.container.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        binding.imgBack.background.alpha = 255
    }

    private fun changeThemeSad() {
        binding.container.setBackgroundColor(resources.getColor(R.color.colorSadPrimaryDark))
        // An alpha of 60 out of 255 strongly dims the back image for the sad theme.
        binding.imgBack.background.alpha = 60
    }

    override fun performRequest() {

    }

    /**
     * The theme is read before the adapter is attached, because bind checks themeApp for every
     * row.
     */
    private fun ini() {
        val prefSettings = PrefSettings.getInstance(this)
        themeApp = prefSettings.appTheme
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)

        enableBackButton()

        pilgrimGuideAdapter = PilgrimGuideAdapter(this)
        binding.recycler.adapter = pilgrimGuideAdapter

        changePage()
        binding.recycler.scheduleLayoutAnimation()
    }

    /**
     * When only the root id is left, back closes the activity. Otherwise it pops one level and
     * reloads the parent category.
     */
    override fun onBackPressed() {
        if (parentId.size == 1) {
            super.onBackPressed()
        } else {
            parentId.removeAt(parentId.lastIndex)
            changePage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGuideLineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ini()
        changeTheme()
        // Requested last, after the first page and the theme are set up.
        model.getPilgrimMapAllServer(this)
    }

    //**************************************  RecyclerView
    inner class PilgrimGuideAdapter(var context: Context) : RecyclerView.Adapter<PilgrimGuideAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            return pilgrimGuideCatList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding = EducationItemViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The row is looked up by the holder's adapter position in the shared list.
            val c = pilgrimGuideCatList[holder.adapterPosition]
            holder.bind(c)
        }

        inner class ViewHolder(private val itemBinding: EducationItemViewHolderBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(item: PilgrimGuideCat) {
                itemBinding.textView1.isSelected = true

                itemBinding.textView1.text = item.title
                if (themeApp == 1) {
                    itemBinding.textView1.setTextColor(context.resources.getColor(R.color.black))
                } else {
                    itemBinding.textView1.setTextColor(context.resources.getColor(R.color.text_color))
                }

                // A category with any children is opened in place. A category with no children
                // opens the content screen only when it has exactly one map info; with 0 or with 2
                // or more, for example 3, it opens ActivityPilgrimGuide with the category id.
                itemBinding.root.setOnClickListener {
                    lifecycleScope.launch {
                        val pilgrimGuideCatChildCount = model.getPilgrimGuideCatChildCount(context, item.id)

                        if (pilgrimGuideCatChildCount != 0) {
                            // Pushing the id before changePage makes the child category the new
                            // top of the stack.
                            parentId.add(item.id)
                            changePage()
                        } else {
                            val pilgrimGuideMapInfoCount = model.getPilgrimGuideMapInfoCount(context, item.id)

                            if (pilgrimGuideMapInfoCount != 1) {
                                val intent = Intent(context, ActivityPilgrimGuide::class.java)
                                intent.putExtra("pilgrimCatIdKey", item.id)
                                startActivity(intent)

                            } else {
                                val pilgrimGuideMapInfo = model.getPilgrimGuideMapInfoById(context, item.id)
                                val intent = Intent(context, ShowPilgrimGuideContentActiviy::class.java)
                                intent.putExtra("pilgrimGuideMapInfo", pilgrimGuideMapInfo)
                                startActivity(intent)

                            }
                        }
                    }
                }

                // The logo is shown until the image loads, and both the original and the
                // transformed images are cached on disk.
                Glide.with(context).load(item.image)
                        .apply(RequestOptions().placeholder(R.drawable.ic_logo))
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(itemBinding.imageView)
            }
        }
    }
}
