/*
 * Shows one image and switches it between two sources held by ImageViewModel. On start, the
 * activity observes the remote list and requests a fetch with loading shown, and each remote list
 * shows its last image. Tapping the button asks for stored images, and the first of those replaces
 * the current image.
 */
package com.valrevo.frame.image

import android.os.Bundle
import android.view.View
import app.image.ImageData
import app.util.loadUrlImage
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityImageBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/image/activity")
class ImageActivity : Hilt_ImageActivity<ImageViewModel, ActivityImageBinding>() {

  override fun createBinding(): ActivityImageBinding {
    return ActivityImageBinding.inflate(layoutInflater)
  }

  override fun initData(savedInstanceState: Bundle?) {
    viewModel?.liveData?.observe(this) { images ->
        showLastImage(images)
    }

    viewModel?.loadImage(true)
    viewModel?.localImageLiveData?.observe(this) { images ->
      showFirstImage(images)
    }
  }

  private fun showFirstImage(images: List<ImageData>){
    // Leaves the current image in place when the list is empty.
    images.firstOrNull()?.let { viewBinding.imageView.loadUrlImage(it.url) }
  }

  private fun showLastImage(images: List<ImageData>){
    // Only liveData reaches this method, and the view model fills it only with non-empty fetch
    // results, so last() has an element here.
    viewBinding.imageView.loadUrlImage(images.last().url)
  }

  private fun onImageClick(view: View){
    viewModel?.loadLocalImages()
  }

  override fun initView() {
    ImmersionBar.with(this)
      .statusBarColor(R.color.red_FF5353)
      .init()
    viewBinding.viewImgButton.setOnClickListener { onImageClick(it) }
  }
}
