/*
 * Builds a letter avatar entirely in code: the name is reduced to its initials once, and an
 * anonymous Drawable paints a filled circle with those letters centred in whatever bounds its host
 * gives it.
 */
package br.com.lorbelor.extension

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A round placeholder showing the initials of this name (first letter of the first and of the last
 * word), drawn on [color]. Used while a user photo loads or when there is none.
 */
fun String.toPlaceholderDrawable(color: Int = Color.LTGRAY): Drawable {
    // Splitting on single spaces and dropping empty pieces copes with repeated spaces; for example
    // "  ana  maria silva " gives AS, "ana" gives A, and a blank name gives no letters, so only
    // the circle is drawn.
    val words = trim().split(" ").filter { it.isNotEmpty() }
    val initials = when {
        words.isEmpty() -> ""
        words.size == 1 -> words[0].take(1)
        else -> words.first().take(1) + words.last().take(1)
    }.uppercase()
    return object : Drawable() {
        private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            // The circle spans the smaller side, and the text size equals the radius; bounds of
            // 100 by 80 give radius 40 and 40-pixel letters.
            val radius = minOf(bounds.width(), bounds.height()) / 2f
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint)
            textPaint.textSize = radius
            // Ascent is negative and descent positive, so subtracting their half-sum centres the
            // glyphs vertically rather than sitting them on the centre line.
            val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(initials, bounds.exactCenterX(), baseline, textPaint)
        }

        override fun setAlpha(alpha: Int) {
            circlePaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            circlePaint.colorFilter = colorFilter
            textPaint.colorFilter = colorFilter
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
