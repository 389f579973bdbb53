/*
 * Shows a long-duration toast built from the custom toast layout, with the message set into its
 * text view. The application context is used for both inflating and showing.
 */
package app.ui.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;

public class ToastUtils {

    public static void showToast(String message) {
        View toastLayout = LayoutInflater.from(VootTVApplication.getInstance().getApplicationContext()).inflate(R.layout.layout_custom_toast, null);
        TextView toastTextView = toastLayout.findViewById(R.id.toast_message);
        toastTextView.setText(message);
        // setView below replaces the default view, so the visible text comes from toast_message,
        // not from the text passed to makeText.
        Toast toast = Toast.makeText(VootTVApplication.getInstance().getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.setView(toastLayout);
        toast.show();
    }
}
