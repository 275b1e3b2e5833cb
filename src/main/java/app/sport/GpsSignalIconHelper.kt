/*
 * Sets an ImageView's icon from a GPS signal level: -1 means lost, 0 weak and 1 good.
 */
package app.sport

import android.widget.ImageView
import com.renrolin.aqfit.R

object GpsSignalIconHelper {
    fun setGpsSignalIcon(iv: ImageView, level: Int) {
        // Any other level matches no branch and leaves the current image unchanged.
        when (level) {
            //0：信号差 1：信号好 -1 无信号
            -1 -> {
                // 无信号
                iv.setImageResource(R.mipmap.ic_gps_lost)
            }
            0 -> {
                // 信号差
                iv.setImageResource(R.mipmap.ic_gps_weak)
            }
            1 -> {
                // 信号好
                iv.setImageResource(R.mipmap.ic_gps_good)
            }
        }
    }
}
