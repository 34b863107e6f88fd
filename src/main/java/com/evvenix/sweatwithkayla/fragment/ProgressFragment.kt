package com.evvenix.sweatwithkayla.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.CameraActivity
import com.evvenix.sweatwithkayla.Global
import com.evvenix.sweatwithkayla.ImageSaveActivity
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.databinding.FragmentProgressPhotosBinding
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.SweatImage
import com.evvenix.sweatwithkayla.globals.GlobalImage
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.ui.components.DialogModal
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler
import com.evvenix.sweatwithkayla.utils.Images
import com.evvenix.sweatwithkayla.utils.NetworkCallback
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.utils.ShareHelper
import com.evvenix.sweatwithkayla.utils.SweatTaskRunner
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.Callable

/**
 * The progress photos: with none yet, an invitation to take (or import) the first one; with one,
 * that photo and a nudge to take the second; with two or more, two of them side by side (the
 * oldest on the left and the newest on the right to start with) and all of them in a list below.
 * A photo of the list is picked with a tap (a tap on one that isn't centred scrolls it there
 * first) and then put on the left or the right. The two can be zoomed and panned to line them up,
 * shared as one picture, and the picked one (else the right one) deleted.
 *
 * Photos are taken with the camera screen and saved by the image screen it hands on to; an
 * imported photo goes to the image screen the same way. Either way the photos are loaded again
 * (server and device) when the screen comes back with a result.
 */
class ProgressFragment : BaseFragment() {

    private lateinit var binding: FragmentProgressPhotosBinding

    /** Centres the list's photos; the centred one is the one a tap picks. */
    @JvmField
    val photoListSnapHelper = LinearSnapHelper()

    private val adapter = PhotoListAdapter(this)
    private var photos: List<SweatImage> = emptyList()
    private var leftPhoto: SweatImage? = null
    private var rightPhoto: SweatImage? = null
    private var zoomPan = false
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProgressPhotosBinding.inflate(inflater, container, false)

        binding.progressTakeAPhoto.setOnClickListener(ProgressFragmentClickListener(this, 0))
        binding.progressImportPhoto.setOnClickListener(ProgressFragmentClickListener(this, 1))
        binding.progressShare.setOnClickListener(ProgressFragmentClickListener(this, 2))
        binding.progressNoPhotoTips.setOnClickListener(ProgressFragmentClickListener(this, 4))
        binding.progressTakeSecondPhoto.setOnClickListener(ProgressFragmentClickListener(this, 5))
        binding.progressTips.setOnClickListener(ProgressFragmentClickListener(this, 6))
        binding.progressDelete.setOnClickListener(ProgressFragmentClickListener(this, 7))
        binding.progressAddPhoto.setOnClickListener(ProgressFragmentClickListener(this, 9))
        binding.fragmentProgressMode.setOnClickListener(ProgressFragmentClickListener(this, 10))
        binding.onePhotoImport.setOnClickListener(ProgressFragmentClickListener(this, 11))

        binding.photoList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.photoList.adapter = adapter
        photoListSnapHelper.attachToRecyclerView(binding.photoList)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPhotos()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The image screen answers RESULT_OK once the photo is uploaded, 1 when it is only kept here.
            REQUEST_PHOTO -> if (resultCode != Activity.RESULT_CANCELED) {
                loadPhotos()
            }
            REQUEST_IMPORT -> {
                val uri = data?.data
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    saveImported(uri)
                }
            }
        }
    }

    // region actions

    fun onAddPhotoClicked() {
        startCameraFlow()
    }

    fun onImportPhotoClicked() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(Intent.createChooser(intent, getString(R.string.progress_photos_import)), REQUEST_IMPORT)
    }

    fun onShowTipsClicked() {
        DialogModal.show(childFragmentManager, getString(R.string.progress_photos_tips_title), getString(R.string.progress_photos_tips_text), getString(R.string.ok), null, TAG_TIPS)
    }

    /**
     * Switches between the plain side-by-side photos and the ones that zoom and pan.
     */
    fun onCompareClicked() {
        zoomPan = !zoomPan
        val zoomVisibility = if (zoomPan) View.VISIBLE else View.GONE
        val plainVisibility = if (zoomPan) View.GONE else View.VISIBLE
        binding.progressLeftSideZoomPan.visibility = zoomVisibility
        binding.progressRightSideZoomPan.visibility = zoomVisibility
        binding.panZoomInstructions.visibility = zoomVisibility
        binding.progressLeftSide.visibility = plainVisibility
        binding.progressRightSide.visibility = plainVisibility
        binding.fragmentProgressMode.setText(if (zoomPan) R.string.progress_photos_zoom_done else R.string.progress_photos_zoom)
    }

    /**
     * The camera, for a progress photo that isn't shared; the image screen it hands on to saves
     * the photo and answers this screen.
     */
    fun startCameraFlow() {
        startActivityForResult(progressPhotoIntent(Intent(activity, CameraActivity::class.java)), REQUEST_PHOTO)
    }

    private fun progressPhotoIntent(intent: Intent): Intent {
        return intent.putExtra("type", 1).putExtra("from", 1).putExtra("share", false).putExtra("progress", true)
    }

    /**
     * Copies the picked picture to where the camera puts its photo, off the main thread, and
     * hands it to the image screen like a photo just taken.
     */
    private fun saveImported(uri: Uri) {
        val resolver = requireContext().contentResolver
        setLoading(true)
        SweatTaskRunner.run(Callable {
            val directory = GlobalImage.getImageDirectory()
            if (!directory.exists() && !directory.mkdirs()) {
                return@Callable false
            }
            resolver.openInputStream(uri)?.use { input ->
                FileOutputStream(File(directory, CameraActivity.IMAGE_FILE_NAME)).use { output -> input.copyTo(output) }
                true
            } ?: false
        }, SweatTaskRunner.Callback { saved ->
            if (!isAdded) {
                return@Callback
            }
            setLoading(false)
            if (saved == true) {
                startActivityForResult(progressPhotoIntent(Intent(activity, ImageSaveActivity::class.java)), REQUEST_PHOTO)
            }
        })
    }

    // endregion

    // region photos

    private fun loadPhotos() {
        setLoading(true)
        SweatTaskRunner.run(ProgressPhotosLoader(this), ProgressFragmentCallbacks(this))
    }

    private fun setLoading(loading: Boolean) {
        this.loading = loading
        binding.dropLoadingGauge.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun showPhotos(photos: List<SweatImage>) {
        this.photos = photos
        adapter.selected = null
        adapter.notifyDataSetChanged()
        binding.progressNoPhoto.visibility = if (photos.isEmpty()) View.VISIBLE else View.GONE
        binding.onePhotoView.visibility = if (photos.size == 1) View.VISIBLE else View.GONE
        binding.compareView.visibility = if (photos.size >= 2) View.VISIBLE else View.GONE
        when {
            photos.size == 1 -> Images.loadImage(R.drawable.blank_white, binding.onePhotoContainer, photos[0].bestImagePath, false)
            photos.size >= 2 -> {
                // Keeps the sides that are still there; a side whose photo has gone takes the
                // oldest (left) or the newest (right) photo.
                val left = leftPhoto?.takeIf { photos.contains(it) } ?: photos.first()
                val right = rightPhoto?.takeIf { photos.contains(it) } ?: photos.last()
                showOnSide(left, true)
                showOnSide(right, false)
            }
        }
    }

    private fun showOnSide(photo: SweatImage, left: Boolean) {
        val plain = if (left) binding.progressLeftSide else binding.progressRightSide
        val zoom = if (left) binding.progressLeftSideZoomPan else binding.progressRightSideZoomPan
        Images.loadImage(R.drawable.blank_white, plain, photo.bestImagePath, false)
        Images.loadImage(R.drawable.blank_white, zoom, photo.bestImagePath, false)
        if (left) setLeftPhoto(this, photo) else setRightPhoto(this, photo)
    }

    private fun label(photo: SweatImage?): String {
        if (photo == null) {
            return ""
        }
        val date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(photo.timeStampMillis))
        return if (photo.week > 0) getString(R.string.progress_photos_week, photo.week) + " • " + date else date
    }

    /**
     * Deletes the photo on the server when it is there and, once it is gone there, on the
     * device, then shows what is left; a photo the server keeps stays shown, with the error.
     */
    private fun delete(photo: SweatImage) {
        if (photo.serverId > 0) {
            val activity = activity as? SweatActivity
            if (activity != null) {
                NetworkUtils.getRetrofit().create(Apis.ProgressPhotos::class.java).deleteProgressPhoto(photo.serverId)
                    .enqueue(object : NetworkCallback<Void>(activity) {
                        override fun onResult(result: Void?) {
                            deleteOnDevice(photo)
                        }

                        override fun handleError(error: ApiError) {
                            ApiLogicHandler.processError(error, activity)
                        }
                    })
                return
            }
        }
        deleteOnDevice(photo)
    }

    private fun deleteOnDevice(photo: SweatImage) {
        val path = photo.path
        if (path != null) {
            File(Global.getPublicPhotosFolder(), path).delete()
        }
        photo.delete()
        if (!isAdded || view == null) {
            return
        }
        if (leftPhoto == photo) leftPhoto = null
        if (rightPhoto == photo) rightPhoto = null
        showPhotos(photos.filter { it != photo })
    }

    // endregion

    companion object {
        private const val REQUEST_PHOTO = 2
        private const val REQUEST_IMPORT = 3
        private const val TAG_TIPS = "progress_tips"
        private const val TAG_DELETE = "progress_delete"

        @JvmStatic
        fun getBinding(fragment: ProgressFragment): FragmentProgressPhotosBinding = fragment.binding

        @JvmStatic
        fun setLeftPhoto(fragment: ProgressFragment, photo: SweatImage) {
            fragment.leftPhoto = photo
            fragment.binding.progressLeftLabel.text = fragment.label(photo)
        }

        @JvmStatic
        fun setRightPhoto(fragment: ProgressFragment, photo: SweatImage) {
            fragment.rightPhoto = photo
            fragment.binding.progressRightLabel.text = fragment.label(photo)
        }

        /**
         * The photos from the server and the device, oldest first; null when they couldn't be
         * loaded, which shows the photos on the device alone, if any.
         */
        @JvmStatic
        fun onPhotosLoaded(fragment: ProgressFragment, photos: List<SweatImage>?) {
            if (!fragment.isAdded || fragment.view == null) {
                return
            }
            fragment.setLoading(false)
            fragment.showPhotos(photos ?: SweatImage.mergeWithDb(fragment.requireContext().contentResolver, null))
        }

        /**
         * Shares the two photos side by side, as one picture.
         */
        @JvmStatic
        fun onShareClicked(fragment: ProgressFragment) {
            val context = fragment.context ?: return
            val wasZoomed = fragment.binding.panZoomInstructions.visibility == View.VISIBLE
            // The instructions are not part of the picture.
            fragment.binding.panZoomInstructions.visibility = View.GONE
            val intent = ShareHelper(context, null, fragment.binding.compareImageLayout).shareImage()
            if (wasZoomed) {
                fragment.binding.panZoomInstructions.visibility = View.VISIBLE
            }
            fragment.startActivity(intent)
        }

        /**
         * Asks first; the photo picked in the list goes, else the one on the right.
         */
        @JvmStatic
        fun onDeleteClicked(fragment: ProgressFragment) {
            val photo = fragment.adapter.selected?.photo ?: fragment.rightPhoto ?: return
            DialogModal.popUp(
                fragment.childFragmentManager,
                DialogModal.TYPE_DELETE,
                fragment.getString(R.string.progress_photos_delete_title),
                fragment.getString(R.string.progress_photos_delete_message, fragment.label(photo)),
                null,
                TAG_DELETE
            ).setDialogListener(object : DialogModal.DialogListener {
                override fun onPositiveButtonClicked() {
                    if (fragment.isAdded) {
                        fragment.delete(photo)
                    }
                }
            })
        }
    }

    /**
     * The list of photos under the two sides.
     */
    class PhotoListAdapter(@JvmField val fragment: ProgressFragment) : RecyclerView.Adapter<PhotoListHolder>() {

        /** The photo picked with a tap, whose holder offers the two sides. */
        @JvmField
        var selected: PhotoListHolder? = null

        override fun getItemCount(): Int = fragment.photos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoListHolder {
            val context = parent.context
            val resources = context.resources
            val height = resources.getDimensionPixelSize(R.dimen.dimen_120dp)
            val item = FrameLayout(context).apply {
                layoutParams = RecyclerView.LayoutParams(height * 3 / 4, height).apply {
                    val margin = resources.getDimensionPixelSize(R.dimen.dimen_4dp)
                    setMargins(margin, margin, margin, margin)
                }
            }
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            item.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val sides = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setBackgroundColor(SELECTED_SHADE)
                visibility = View.GONE
            }
            fun sideButton(text: Int) = SweatTextView(context).apply {
                setText(text)
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.white))
                val padding = resources.getDimensionPixelSize(R.dimen.dimen_8dp)
                setPadding(padding, padding, padding, padding)
            }
            val left = sideButton(R.string.progress_photos_left)
            val right = sideButton(R.string.progress_photos_right)
            sides.addView(left)
            sides.addView(right)
            item.addView(sides, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return PhotoListHolder(item, image, sides, left, right)
        }

        override fun onBindViewHolder(holder: PhotoListHolder, position: Int) {
            val photo = fragment.photos[position]
            holder.photo = photo
            Images.loadImage(R.drawable.blank_white, holder.image, photo.bestImagePath, false)
            holder.setSelected(selected === holder)
            // A tap ends an earlier pick first.
            holder.itemView.setOnClickListener { view ->
                selected?.takeIf { it !== holder }?.let { PhotoSelectionClickListener(this, it, 1).onClick(view) }
                PhotoSelectionClickListener(this, holder, 0).onClick(view)
            }
            // Putting the photo on a side also ends the pick.
            holder.left.setOnClickListener { view ->
                PhotoSideClickListener(this, photo, 0).onClick(view)
                PhotoSelectionClickListener(this, holder, 1).onClick(view)
            }
            holder.right.setOnClickListener { view ->
                PhotoSideClickListener(this, photo, 1).onClick(view)
                PhotoSelectionClickListener(this, holder, 1).onClick(view)
            }
        }

        override fun onViewRecycled(holder: PhotoListHolder) {
            if (selected === holder) {
                selected = null
            }
            holder.setSelected(false)
        }
    }

    /**
     * One photo of the list; a picked one shows the two sides over it.
     */
    class PhotoListHolder(
        itemView: View,
        val image: ImageView,
        private val sides: View,
        val left: View,
        val right: View
    ) : RecyclerView.ViewHolder(itemView) {

        var photo: SweatImage? = null

        fun setSelected(selected: Boolean) {
            sides.visibility = if (selected) View.VISIBLE else View.GONE
        }
    }
}

private const val SELECTED_SHADE = 0x99000000.toInt()
