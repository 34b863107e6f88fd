/*
 * A radio button drawn as a circle outline at a fixed square size. The stroke thickens when the
 * button is selected, and the colour follows its enabled and selected state. `setChecked` copies
 * the checked state into `selected`. The `setSelected` and `setEnabled` overrides recompute the
 * paint colour and redraw, and `onDraw` only chooses the stroke width.
 */
package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatRadioButton

import com.evvenix.sweatwithkayla.R

class RadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    /**
     * `onMeasure` uses this as the exact size on both axes.
     */
    private var viewSize = resources.getDimensionPixelSize(R.dimen.dimen_24dp)
    private val paint = Paint()
    private val unselectedStroke = resources.getDimension(R.dimen.dimen_2dp)
    /**
     * Selected buttons draw an 8dp ring in place of the 2dp outline.
     */
    private val selectedStroke = resources.getDimension(R.dimen.dimen_8dp)
    var selectedColor = 0
    var unselectedColor = 0
    var disabledColor = 0

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RadioButton, 0, 0)
        selectedColor = array.getColor(R.styleable.RadioButton_radio_button_selected_color, context.getColor(R.color.text_body_primary))
        unselectedColor = array.getColor(R.styleable.RadioButton_radio_button_unselected_color, context.getColor(R.color.text_body_secondary))
        disabledColor = array.getColor(R.styleable.RadioButton_radio_button_disabled_color, context.getColor(R.color.text_disabled))
        // Goes through the `setSelected` override, which refreshes the paint colour and redraws.
        isSelected = array.getBoolean(R.styleable.RadioButton_radio_button_initial_state, false)
        array.recycle()

        paint.apply {
            style = Paint.Style.STROKE
            // Read again here because the colours have only just been loaded from attributes,
            // after any state calls made during super construction.
            color = paintColor
            strokeWidth = unselectedStroke
            isAntiAlias = true
        }

    }

    /**
     * An enabled button uses the selected or unselected colour; a disabled one uses
     * `disabledColor` whether selected or not.
     */
    private val paintColor: Int
        get() = when {
            isEnabled && isSelected -> selectedColor
            isEnabled -> unselectedColor
            isSelected -> disabledColor
            else -> disabledColor
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.run {
            strokeWidth = if (isSelected) selectedStroke else unselectedStroke
            // The radius is inset by half the stroke so the ring fits the view. For a width of 48
            // and a stroke of 16, the radius is 16 and the stroke spans 8 to 24 from the centre.
            canvas.drawCircle((width / 2f), (height / 2f), (width / 2f) - strokeWidth / 2, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's measure specs are ignored and the size is always `viewSize` square.
        setMeasuredDimension(View.MeasureSpec.makeMeasureSpec(viewSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(viewSize, View.MeasureSpec.EXACTLY))
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // Mirroring checked into selected makes the drawing and colour follow the check state.
        isSelected = checked
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // the super constructor can get here before the paint is created
        paint?.color = paintColor
        invalidate()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // the super constructor can get here before the paint is created
        paint?.color = paintColor
        invalidate()
    }
}
