/*
 * Makes a same-size copy of a bitmap and draws one line of text onto the copy, leaving the source
 * bitmap unchanged. The text size is converted from dp through DensityUtil, and getFontScope
 * measures the text so the baseline and horizontal start can be placed.
 */
package os.imlive.main.ui.live.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import os.imlive.main.util.DensityUtil

/**
 * 径自给带时间和水印的图片添加水印文件，返回水印bitmap
 */
class MarkBitmap {

    companion object {
        /**
         * Alignment values are compared with ALIGH; any other value starts the text at x = 0.
         */
        val ALIGN_LEFT = 1
        val ALIGN_RIGHT = 2

        /**
         * Description:根据文字大小，用Paint测量出来文字占据的空间
         */
        private fun getFontScope(waterMarkText: String?, msize: Float): Point {
            val point = Point()
            val p = Paint()
            p.textSize = msize // 字体大小
            val fm = p.fontMetrics
            // Width is the measured advance of the whole string, truncated to int; a null string
            // throws here because of the !! assertion.
            point.x = p.measureText(waterMarkText!!, 0, waterMarkText.length).toInt()
            // Height spans the font's full top-to-bottom extent, including room for ascenders and
            // descenders.
            point.y = (fm.bottom - fm.top).toInt() // 获取水印文件像素高度
            return point
        }

        /**
         * 返回水印bitmap
         *
         * @param mBitmap
         * @param string 水印文件内容
         * @param ALIGH 水印文件对齐方式 ALIGN_LEFT 左对齐, ALIGN_RIGHT 右对齐
         * @param dimension 水印的字体大小(dp)
         */
        fun AddTimeWatermark(mBitmap: Bitmap, string: String, ALIGH: Int, dimension: Int): Bitmap? {
            // 新建一个和截屏图像同样大小的空白图像
            var mWatermarkBmp: Bitmap? = null
            // The copy uses ARGB_8888 at the source's width and height, and the source is drawn
            // onto it at the origin.
            mWatermarkBmp = Bitmap.createBitmap(
                mBitmap.width, mBitmap.height,
                Bitmap.Config.ARGB_8888
            )

            // 再新建一个图像画布
            val waterMarkCanvas = Canvas(mWatermarkBmp)
            // 把原图画到新的画布上
            waterMarkCanvas.drawBitmap(mBitmap, 0f, 0f, null)
            val paint = Paint()
            paint.color = -0x1 // 水印的颜色
            paint.textSize = DensityUtil.dp2px(dimension).toFloat() // 水印的字体大小
            val textSize = getFontScope(string, DensityUtil.dp2px(dimension).toFloat()) // 计算水印文件所占像素

            // 有可能是水印的高度 已超出 截屏的最大高度  把水印的位置移到顶部并绘制在截屏上
            var h = 0
            if (mBitmap.height > textSize.y) {
                // h is the text baseline; placing it one pixel below the full text height keeps
                // the line just inside the top edge. If the bitmap is not taller than the text,
                // the baseline stays at 0.
                h = textSize.y + 1
            }
            // 水印的起始位置
            var startX = 0
            if (ALIGH == ALIGN_LEFT) {
                startX = textSize.x / 2
            } else if (ALIGH == ALIGN_RIGHT) {
                // For example, with 100 px of text on a 1080 px bitmap, right alignment starts at
                // 930 and ends at 1030, leaving a 50 px margin, the same as the left case's start
                // of 50.
                startX = (mBitmap.width - textSize.x * 1.5).toInt()
            }
            waterMarkCanvas.drawText(string, startX.toFloat(), h.toFloat(), paint)
            waterMarkCanvas.save()
            waterMarkCanvas.restore()
            return mWatermarkBmp
        }
    }
}
