/*
 * Wraps a Dialog built by a subclass with cancel tracking and a chained dismiss listener. show
 * builds the dialog from the shared state bundle, applies the spec's cancelable flag, and installs
 * a cancel listener that sets a per-show flag before the dismiss listener reads it. On dismissal
 * the subclass hook runs first, then the listener set through setOnDismissListener.
 */
package app.ads

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/**
 * Shows the dialog of a DialogSpec: createDialog makes it (with the state bundle it reads and
 * fills), cancelable as the spec says. When it closes, onDialogStateChanged hears whether it was
 * cancelled or closed by its own buttons.
 */
abstract class BaseDialogFragment(val context: Context, val spec: DialogSpec) {
    /**
     * One bundle serves the object's whole life, so a later show passes createDialog whatever an
     * earlier show left in it.
     */
    private val state = Bundle()
    private var dismissListener: DialogInterface.OnDismissListener? = null

    abstract fun createDialog(savedInstanceState: Bundle): Dialog

    open fun onDialogStateChanged(canceled: Boolean, dialog: Dialog) {
    }

    open fun setOnDismissListener(listener: DialogInterface.OnDismissListener): BaseDialogFragment {
        dismissListener = listener
        return this
    }

    fun show(): Dialog {
        val dialog = createDialog(state)
        var canceled = false
        dialog.setCancelable(spec.isCancelable)
        // Dialog.cancel runs this before dismissing, so the dismiss listener sees true after a
        // back press or outside tap and false after a button dismissal.
        dialog.setOnCancelListener { canceled = true }
        dialog.setOnDismissListener {
            onDialogStateChanged(canceled, dialog)
            // The listener is read at dismiss time, so one set after show is still called.
            dismissListener?.onDismiss(it)
        }
        dialog.show()
        return dialog
    }
}

/** A notice: a title, a message and one button that closes it. */
open class NoticeDialog(
    context: Context,
    spec: DialogSpec,
    private val title: String,
    private val message: String,
    private val button: String,
) : BaseDialogFragment(context, spec) {
    override fun createDialog(savedInstanceState: Bundle): Dialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(button, null)
            .create()
}
