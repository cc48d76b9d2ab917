/*
 * Shows the pilgrim guide entries of one category in a list and opens a content screen for the
 * entry the user taps. onCreate inflates the binding, then ini reads the category id, sets up the
 * toolbar, list and LiveData observer, then the theme is applied, and finally the view model is
 * asked to fetch from the server. The observer overwrites pilgrimGuideList, which the inner
 * adapter reads directly, so that field is the state shared between them. The title is looked up
 * separately in a coroutine.
 */
package ir.evsavia.razavi.view.pilgrim_guide.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import ir.evsavia.razavi.R
import ir.evsavia.razavi.databinding.ActivityPilgrimGuideBinding
import ir.evsavia.razavi.databinding.PilgrimGuideItemBinding
import ir.evsavia.razavi.logic.base.BaseActivity2
import ir.evsavia.razavi.model.database.models.PilgrimGuideMapInfo
import ir.evsavia.razavi.model.preference.PrefSettings
import ir.evsavia.razavi.view.pilgrim_guide.ShowPilgrimGuideContentActiviy
import ir.evsavia.razavi.view.pilgrim_guide.data.PilgrimGuideViewModel
import kotlinx.coroutines.launch

class ActivityPilgrimGuide : BaseActivity2() {
    private lateinit var binding: ActivityPilgrimGuideBinding
    /**
     * Theme code read from PrefSettings in ini; only the value 1 selects the sad palette, so 0 or
     * 2 both give the normal one.
     */
    private var themeApp = 0
    /**
     * Category id from the launching intent, defaulting to 1 when the extra is absent.
     */
    private var pilgrimCatId = 0L
    private val model: PilgrimGuideViewModel by viewModels()

    /**
     * Starts empty so the adapter reports zero rows until the first LiveData emission.
     */
    private var pilgrimGuideList: List<PilgrimGuideMapInfo> = ArrayList()
    private lateinit var pilgrimGuideAdapter: PilgrimGuideAdapter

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
        // An alpha of 60 out of 255 dims the back button's background in the sad theme.
        binding.imgBack.background.alpha = 60
    }

    private fun ini() {
        pilgrimGuideAdapter = PilgrimGuideAdapter(this)
        pilgrimCatId = intent.getLongExtra(pilgrimCatIdKey, 1)

        lifecycleScope.launch {
            // The title is set once the suspend lookup returns; a missing category leaves it null.
            title =model.getPilgrimCat(this@ActivityPilgrimGuide ,pilgrimCatId)?.title
        }

        val prefSettings = PrefSettings.getInstance(this)
        themeApp = prefSettings.appTheme

        setSupportActionBar(findViewById(R.id.toolbar))
        enableBackButton()

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The non-null assertion throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider)!!)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.adapter = pilgrimGuideAdapter

        model.getPilgrimGuideMapInfoLiveData(this, pilgrimCatId).observe(this, object : Observer<List<PilgrimGuideMapInfo>> {
            override fun onChanged(t: List<PilgrimGuideMapInfo>) {
                // The whole list is replaced and every row rebound, with no diffing.
                pilgrimGuideList = t
                pilgrimGuideAdapter.notifyDataSetChanged()
            }
        })

        binding.recyclerView.scheduleLayoutAnimation()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityPilgrimGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ini()
        // Runs after ini because themeApp is only read there; ini in turn needs binding already
        // set.
        changeTheme()
        model.getListPilgrimGuideServer(this)
    }

    override fun performRequest() {

    }

    inner class PilgrimGuideAdapter(var context: Context) :
        RecyclerView.Adapter<PilgrimGuideAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            return pilgrimGuideList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(pilgrimGuideList [holder.adapterPosition])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding:PilgrimGuideItemBinding =
                PilgrimGuideItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(itemBinding)
        }

        inner class ViewHolder(private val itemBinding: PilgrimGuideItemBinding):
            RecyclerView.ViewHolder(itemBinding.root)
        {
            fun bind(item:PilgrimGuideMapInfo) {
                itemBinding.txtName.text = item.title
                itemBinding.itemLayout.setOnClickListener {
                    // The entire item travels as an extra, so PilgrimGuideMapInfo must be
                    // Parcelable or Serializable for this putExtra overload.
                    startActivity(Intent(context,ShowPilgrimGuideContentActiviy::class.java)
                        .putExtra(pilgrimGuideMapInfo,item))
                }
            }
        }
    }

    companion object {
        /**
         * Launchers must put the category id as a Long under this key, since ini reads it with
         * getLongExtra.
         */
        const val pilgrimCatIdKey = "pilgrimCatIdKey"
        const val pilgrimGuideMapInfo = "pilgrimGuideMapInfo"
    }

}
