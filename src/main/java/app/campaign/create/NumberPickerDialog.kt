/*
 * Shows a dialog where the user picks one string from a list on a wheel picker, and reports the
 * choice through a text callback. newInstance packs the title, subtitle and option array into the
 * fragment arguments. onViewCreated reads them back into the views and into values. The confirm
 * button maps the picker's index into values and then dismisses. Create the dialog through
 * newInstance and set the listener on that same instance before showing it.
 */
package app.campaign.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.theme.ViewIds
import app.listener.TextCallback
import com.jalronor.tikfans.R

class NumberPickerDialog : DialogFragment() {

    companion object {

        /**
         * The three argument keys written here must match the ones setupContent reads back.
         */
        fun newInstance(title: String, subTitle: String, array: Array<String>): NumberPickerDialog {
            val bundle = Bundle()
            bundle.putString("KEY_TITLE", title)
            bundle.putString("KEY_SUBTITLE", subTitle)
            bundle.putStringArray("KEY_ARRAY", array)
            val fragment = NumberPickerDialog()
            fragment.arguments = bundle

            return fragment
        }

    }

    /**
     * The listener is held only in this instance and is not stored in the arguments; while it is
     * null, confirm just dismisses.
     */
    private var listener: TextCallback? = null
    /**
     * Filled from the arguments in setupContent; onConfirmClick indexes into it with the picker
     * value.
     */
    private var values: Array<String> = emptyArray()

    fun setListener(listener: TextCallback) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_number_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent(view)
        setupClickListeners(view)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then; the dialog fills the screen
        // width and sizes its height to its content.
        dialog?.window?.setLayout(
            android.view.WindowManager.LayoutParams.MATCH_PARENT,
            android.view.WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setupContent(view: View) {
        val txtTitle = this.requireView().findViewById<AppCompatTextView>(ViewIds.textTitle)
        txtTitle.text = arguments?.getString("KEY_TITLE")

        val txtSubTitle = this.requireView().findViewById<AppCompatTextView>(ViewIds.textSubTitle)
        txtSubTitle.text = arguments?.getString("KEY_SUBTITLE")
        values = arguments?.getStringArray("KEY_ARRAY")!!

        val picker = this.requireView().findViewById<NumberPicker>(ViewIds.numberPicker)
        // Picker indices 0..size-1 map onto the strings. For ["10","20","30"] the range is 0..2,
        // and leaving the wheel on index 1 makes confirm send "20".
        picker.minValue = 0
        picker.maxValue = values.size - 1
        picker.displayedValues = values
        picker.wrapSelectorWheel = true
    }

    private fun setupClickListeners(view: View) {
        this.requireView().findViewById<AppCompatTextView>(ViewIds.buttonCancel).setOnClickListener { onCancelClick(it) }
        this.requireView().findViewById<AppCompatTextView>(ViewIds.buttonConfirm).setOnClickListener { onConfirmClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        listener?.onText(values[this.requireView().findViewById<NumberPicker>(ViewIds.numberPicker).value])
        dismiss()
    }
}
