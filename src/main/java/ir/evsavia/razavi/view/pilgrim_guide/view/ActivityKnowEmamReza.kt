/*
 * Lists the KnowEmamReza rows of one category, taking the category id from the launching Intent
 * and the rows from a LiveData supplied by the view model. Each LiveData update replaces the list
 * that the inner adapter reads, and then redraws every row. Tapping a row opens
 * ActivityShowHtmlKnowEmam with that item. The toolbar color and the back image's opacity follow
 * the theme saved in PrefSettings.
 */
package ir.evsavia.razavi.view.pilgrim_guide.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import ir.evsavia.razavi.R
import ir.evsavia.razavi.databinding.ActivityShowListPilgrimGuideBinding
import ir.evsavia.razavi.databinding.PilgrimuidItemBinding
import ir.evsavia.razavi.logic.base.BaseActivity2
import ir.evsavia.razavi.model.database.models.KnowEmamReza
import ir.evsavia.razavi.model.preference.PrefSettings
import ir.evsavia.razavi.view.pilgrim_guide.data.KnowEmamRezaViewModel
import kotlinx.coroutines.launch

class ActivityKnowEmamReza : BaseActivity2() {
    companion object {
        /**
         * Extra key under which the tapped item is passed to ActivityShowHtmlKnowEmam.
         */
        const val knowEmam = "knowEmam"
        /**
         * Extra key through which the caller passes the category id; ini falls back to 1 when it
         * is absent.
         */
        const val knowEmamCatIdKey = "knowEmamCatIdKey"
    }

    private lateinit var binding: ActivityShowListPilgrimGuideBinding

    private lateinit var knowEmamAdapter: KnowEmamAdapter

    /**
     * Theme code from PrefSettings: 1 selects the sad theme, and any other value selects the
     * normal one.
     */
    private var themeApp = 0

    /**
     * Backing list for the adapter; it starts empty, so getItemCount returns 0 until the first
     * LiveData update.
     */
    private var knowEmamRezas: List<KnowEmamReza> = ArrayList()

    private var knowEmaCatId: Long = 0

    private val model: KnowEmamRezaViewModel by viewModels()

    private fun changeTheme() {
        if (themeApp != 1) {
            changeThemeNormal()
        } else {
            changeThemeSad()
        }
    }

    private fun changeThemeNormal() {
        binding.toolbar.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        val background: Drawable = binding
            .imgBack
            .background
        background.alpha = 255
    }

    private fun changeThemeSad() {
        binding.toolbar.setBackgroundColor(
            resources.getColor(R.color.colorSadPrimaryDark)
        )
        val background: Drawable = binding
            .imgBack
            .background
        // An alpha of 60 out of 255 is about 24 percent, which dims the background image; the
        // normal theme restores it to 255.
        background.alpha = 60
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowListPilgrimGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ini must run before changeTheme because ini loads themeApp; in the reverse order,
        // themeApp would still be 0 and the normal theme would always be applied.
        ini()
        changeTheme()
    }

    private fun ini() {
        knowEmamAdapter = KnowEmamAdapter(this)
        knowEmaCatId = intent.getLongExtra(knowEmamCatIdKey, 1)
        // The title is set asynchronously once the lookup finishes; if cat is null, the title is
        // set to null.
        lifecycleScope.launch {
            val cat = model.getKnowEmamCat(this@ActivityKnowEmamReza, knowEmaCatId)
            title = cat?.title
        }
        val prefSettings: PrefSettings = PrefSettings.getInstance(this)
        themeApp = prefSettings.appTheme
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        enableBackButton()
        val itemDecoration = DividerItemDecoration(
            this,
            DividerItemDecoration.VERTICAL
        )
        val dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider)
        itemDecoration.setDrawable(dividerDrawable!!)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = knowEmamAdapter

        // The observer is bound to this activity's lifecycle. Each emission swaps in the whole
        // list and calls notifyDataSetChanged, so every visible row is rebound.
        model.getKnowEmamLive(this, knowEmaCatId).observe(this, object : Observer<List<KnowEmamReza>?> {
            override fun onChanged(knowEmamRezas: List<KnowEmamReza>?) {
                // A null emission would make this cast throw.
                this@ActivityKnowEmamReza.knowEmamRezas = knowEmamRezas as List<KnowEmamReza>
                knowEmamAdapter.notifyDataSetChanged()
            }
        })
        binding.recyclerView.scheduleLayoutAnimation()
    }

    override fun performRequest() {}

    /**
     * The adapter is an inner class, so every call reads the activity's current knowEmamRezas, and
     * its click handler can call startActivity.
     */
    private inner class KnowEmamAdapter(var context: Context) :
        RecyclerView.Adapter<KnowEmamAdapter.ViewHolder>() {
        override fun getItemCount(): Int {
            return knowEmamRezas.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding: PilgrimuidItemBinding = PilgrimuidItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(knowEmamRezas[holder.adapterPosition])
        }

        inner class ViewHolder(private val itemBinding: PilgrimuidItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(item: KnowEmamReza) {
                itemBinding.txtName.text = item.title
                // A fresh listener is set on every bind, so a recycled holder always opens the
                // item it currently shows.
                itemBinding.itemLayout.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The item object itself is put into the Intent, so KnowEmamReza must
                            // be a type that an Intent extra can carry.
                            startActivity(
                                Intent(context, ActivityShowHtmlKnowEmam::class.java)
                                    .putExtra(knowEmam, item)
                            )
                        }
                    }
                )
            }
        }
    }
}
