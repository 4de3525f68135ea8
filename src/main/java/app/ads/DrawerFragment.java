/*
 * Inflates the side menu layout and registers itself as the click listener of the six menu items,
 * then routes each click by view id. Reset and rate go to the hosting MainActivity. Feedback,
 * policy and terms go to the shared object from getSdkX(), and the ad card goes to AdHelper.
 */
package app.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.activity.MainActivity;
import com.ixtafen.sdkx.SdkxKt;

/**
 * The home screen's side menu: reset colours, rate, feedback, privacy policy, terms and the ad card.
 * Each item closes the menu after doing its job.
 */
public class DrawerFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_left_menu, container, false);
        for (int id : new int[]{R.id.menu_reset, R.id.menu_rate, R.id.menu_feedback, R.id.menu_policy, R.id.menu_terms, R.id.menu_adcard}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the fragment to sit in a MainActivity; any other host throws
        // ClassCastException on the first click.
        MainActivity activity = (MainActivity) requireActivity();
        int id = view.getId();
        if (id == R.id.menu_reset) {
            activity.showResetColorDialog();
        } else if (id == R.id.menu_rate) {
            activity.rateDialog.show();
        } else if (id == R.id.menu_feedback) {
            SdkxKt.getSdkX().showFeedback();
        } else if (id == R.id.menu_policy) {
            SdkxKt.getSdkX().showPrivatePolicy(activity);
        } else if (id == R.id.menu_terms) {
            SdkxKt.getSdkX().showTerms(activity);
        } else if (id == R.id.menu_adcard) {
            AdHelper.INSTANCE.onAdCardClick(activity);
        }
        // Runs after every branch, so the menu closes even when the id matched nothing.
        activity.closeDrawer();
    }
}
