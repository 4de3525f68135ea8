/*
 * A feedback dialog for a free-text reason, built after the feedback window closes and owning that
 * window's session from then on. Send refuses empty text; otherwise it writes the text into the
 * draft and submits it through the session. On success the saved draft is cleared and the dialog
 * closes; on failure the user can try again. Any dismissal, including a back press, destroys the
 * session.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixtafen.android.feedback.R;
import com.ixtafen.feedback.internal.FeedbackConfig;

/**
 * The user's own reason: typed here and sent at once, after the feedback window has closed.
 */
public final class CustomReasonDialog extends Dialog {

    public CustomReasonDialog(Context context, FeedbackController window, FeedbackConfig draft) {
        super(context, R.style.FeedbackWindow);
        setContentView(R.layout.feedback_custom_reason);
        // The closing window leaves its worker to this dialog, which lets it go when it closes.
        window.dismissible = false;
        setOnDismissListener(d -> window.feedbackSession.destroy(true));

        EditText input = findViewById(R.id.feedback_custom_input);
        View send = findViewById(R.id.feedback_custom_send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            // Only an empty string is refused; text made only of whitespace is sent.
            if (text.isEmpty()) {
                Toast.makeText(context, R.string.feedback_description_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            draft.setDescription(text);
            // Send is disabled while the submit is in flight so a second tap cannot submit twice,
            // and it is re-enabled only on failure.
            send.setEnabled(false);
            window.feedbackSession.submit(sent -> {
                if (sent) {
                    FeedbackSessionManager.getInstance().setDraft(null);
                    // Dismissing after the draft is cleared also runs the dismiss listener, which
                    // ends the session.
                    dismiss();
                } else {
                    send.setEnabled(true);
                }
            });
        });
    }
}
