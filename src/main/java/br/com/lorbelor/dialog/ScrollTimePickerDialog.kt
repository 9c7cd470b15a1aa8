/*
 * Builds an AlertDialog around an endlessly wrapping DiscreteScrollView of HH:mm strings, from
 * which the user picks a time. The chained setters on Builder store title, info, interval,
 * visibility and the callback, and build() reads them once, so every setter must run before
 * build(). Builder also listens to the scroller: it blends the text color of the outgoing and
 * incoming items during a scroll and resets the new item when scrolling settles. On the select
 * button, the real current position indexes back into the same times list, and that string is
 * split into hour and minute for the callback before the dialog is dismissed.
 */
package br.com.lorbelor.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import br.com.lorbelor.R
import br.com.lorbelor.databinding.AbstractTimePickerDialogBinding
import br.com.lorbelor.databinding.ScrollTimePickerItemBinding
import br.com.lorbelor.extension.getColorRes
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import java.text.DecimalFormat

class ScrollTimePickerDialog private constructor(context: Context) : MaterialAlertDialogBuilder(context) {

    class Builder(private val context: Context) : DiscreteScrollView.ScrollListener<Builder.TimeAdapter.TimeViewHolder>,
        DiscreteScrollView.OnItemChangedListener<Builder.TimeAdapter.TimeViewHolder> {
        /**
         * Shared by every evaluate call in onScroll. evaluate casts its result back to Int.
         */
        private val evaluator: ArgbEvaluatorCompat = ArgbEvaluatorCompat()
        private var title: String? = null
        private var info: String? = null
        /**
         * Minutes between entries. The default of 1 gives 1440 entries.
         */
        private var intervalMinutes: Long = 1
        /**
         * startColor and endColor are set in build() before the scroll listeners are registered.
         */
        private var startColor: Int = 0
        private var endColor: Int = 0
        private var showTime: Boolean = true
        /**
         * If no callback is set, build() attaches no listener to the select button.
         */
        private var onTimeSelect: ((Int, Int) -> Unit)? = null

        /**
         * Minutes run from 0 in steps of intervalMinutes while they stay at or below 59. An
         * interval of 15 gives 00:00, 00:15 … 23:45, which is 96 entries, and 25 gives :00, :25
         * and :50 for each hour. Kotlin's step throws IllegalArgumentException for zero or
         * negative values, so the interval must be at least 1.
         */
        private fun buildTimes(): List<String> {
            val times = mutableListOf<String>()
            val formatter = DecimalFormat("00")
            for (h in 0..23) {
                for (m in 0..59 step intervalMinutes.toInt()) {
                    times.add(formatter.format(h) + ":" + formatter.format(m))
                }
            }
            return times
        }

        private fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int =
            evaluator.evaluate(fraction, startValue, endValue) as Int

        fun build(): AlertDialog {
            val binding = AbstractTimePickerDialogBinding.inflate(LayoutInflater.from(context))

            val dialog = ScrollTimePickerDialog(context)
                .setView(binding.root)
                .create()

            startColor = context.getColorRes(R.color.lorbelor_blue)
            // Half-transparent variant of the start color
            endColor = ColorUtils.setAlphaComponent(startColor, 127)

            val times = buildTimes()
            val adapter = TimeAdapter(times)
            val infiniteAdapter = InfiniteScrollAdapter.wrap(adapter)

            binding.timeScroller.apply {
                setAdapter(infiniteAdapter)
                // Opens near the middle entry: 1440 / 2 = 720 with interval 1, or 96 / 2 = 48 with
                // interval 15, and both are 12:00. getClosestPosition maps that real index onto
                // the wrapped adapter's positions.
                scrollToPosition(infiniteAdapter.getClosestPosition(times.size / 2))
                setSlideOnFling(true)
                setSlideOnFlingThreshold(750)
                addScrollListener(this@Builder)
                addOnItemChangedListener(this@Builder)

                val transformerBuilder = ScaleTransformer.Builder()
                // Items away from the center scale down to as little as 0.8 of full size.
                transformerBuilder.setMinScale(0.8f)
                val infiniteTransformer = transformerBuilder.build()
                setItemTransformer(infiniteTransformer)
            }

            title?.let {
                binding.titleText.text = it
            }

            info?.let {
                binding.infoText.text = it
            }

            binding.timeGroup.visibility = if (showTime) View.VISIBLE else View.GONE

            // The listener gets the same times list the adapter shows, so the adapter's real index
            // maps to the string that is displayed.
            onTimeSelect?.let { listener ->
                binding.selectButton.setOnClickListener(
                    DialogClickListener(
                        listener,
                        binding,
                        times,
                        infiniteAdapter,
                        dialog
                    )
                )
            }

            return dialog
        }

        private class DialogClickListener(
            private val onTimeSelect: (Int, Int) -> Unit,
            private val binding: AbstractTimePickerDialogBinding,
            private val times: List<String>,
            private val infiniteScrollAdapter: InfiniteScrollAdapter<*>,
            private val dialog: AlertDialog
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                // getRealCurrentPosition undoes the infinite wrapping. Splitting on ":" turns
                // "07:30" into 7 and 30.
                val timeArrray = times[infiniteScrollAdapter.getRealCurrentPosition()].split(":").toTypedArray()
                onTimeSelect(timeArrray[0].toInt(), timeArrray[1].toInt())
                // The callback runs before the dialog is dismissed.
                dialog.dismiss()
            }
        }

        fun setOnTimeSelect(onTimeSelect: (hour: Int, minute: Int) -> Unit) =
            apply { this.onTimeSelect = onTimeSelect }

        /**
         * The string is resolved right away with the builder's context.
         */
        fun setInfoId(infoId: Int) = setInfo(context.getString(infoId))
        fun setInfo(info: String) = apply { this.info = info }

        fun setInterval(minutes: Long) = apply { intervalMinutes = minutes }

        fun setTitleId(titleId: Int) = setTitle(context.getString(titleId))
        fun setTitle(title: String) = apply { this.title = title }

        fun setShowTime(show: Boolean) = apply { showTime = show }

        // Picker Scroller
        override fun onScroll(
            position: Float,
            currentIndex: Int,
            newIndex: Int,
            currentHolder: TimeAdapter.TimeViewHolder?,
            newCurrent: TimeAdapter.TimeViewHolder?
        ) {
            if (currentHolder != null && newCurrent != null) {
                // The sign of position follows the scroll direction, so its absolute value is the
                // blend fraction. At 0 the current item keeps startColor. At 0.5 both items get
                // the halfway blend. At 1 the current item reaches endColor and the incoming item
                // reaches startColor.
                val absPos = Math.abs(position)
                currentHolder.setTextColor(evaluate(absPos, startColor, endColor))
                newCurrent.setTextColor(evaluate(absPos, endColor, startColor))
            }
        }

        override fun onCurrentItemChanged(viewHolder: TimeAdapter.TimeViewHolder?, adapterPosition: Int) {
            // When scrolling settles, the new current item is set to full startColor so no partial
            // blend remains.
            viewHolder?.setTextColor(startColor)
        }

        inner class TimeAdapter(private val times: List<String>) :
            RecyclerView.Adapter<TimeAdapter.TimeViewHolder>() {
            /**
             * Computed when the adapter is attached: 70% of the screen width split three ways, so
             * 1080 px gives 252 px.
             */
            private var itemWidth = 0

            override fun getItemCount(): Int = times.size
            override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
                val time = times[position]

                holder.binding.timeText.text = time
            }

            override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
                super.onAttachedToRecyclerView(recyclerView)
                itemWidth =
                    (recyclerView.context.resources.displayMetrics.widthPixels * 0.7 / 3).toInt()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
                val binding = ScrollTimePickerItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).apply {
                    timeText.layoutParams = timeText.layoutParams.apply {
                        width = itemWidth
                    }
                }
                return TimeViewHolder(binding)
            }

            inner class TimeViewHolder(val binding: ScrollTimePickerItemBinding) :
                RecyclerView.ViewHolder(binding.root) {

                fun setTextColor(color: Int) {
                    binding.timeText.setTextColor(color)
                }
            }
        }
    }
}
