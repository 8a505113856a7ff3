/*
 * Builds its whole view in the constructor and keeps only the window, the six boxes and a cursor.
 * The keypad's item clicks move the cursor: digits fill forward, delete clears backward, and
 * filling the last box joins the six texts, dismisses the window and calls the host, which must
 * implement PayPwPopupListener. showAtLocation only displays the prepared window.
 */
package com.galnovex.lmp.sidebar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.sidebar.pwkeyboard.VirtualKeyboardView;

/**
 * Asks for the six-digit pay password of a payment in a popup window: the title and amount above six
 * boxes filled from a keypad; the sixth digit hands the password to the host (a PayPwPopupListener)
 * and closes.
 */
public class PayPwPopup {
    private final PopupWindow mWindow;
    private final TextView[] mBoxes = new TextView[6];
    /**
     * Index of the last filled box: -1 when empty, 5 when full.
     */
    private int mIndex = -1;

    public PayPwPopup(final Activity host, String amount, String title) {
        View root = LayoutInflater.from(host).inflate(R.layout.popup_pay_pw, null);
        // Focusable, so the window gets key events and Back can close it.
        mWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ((TextView) root.findViewById(R.id.title)).setText(title);
        ((TextView) root.findViewById(R.id.amount)).setText("¥" + amount);
        int[] ids = {R.id.textview1, R.id.textview2, R.id.textview3, R.id.textview4, R.id.textview5, R.id.textview6};
        for (int i = 0; i < ids.length; i++) {
            mBoxes[i] = (TextView) root.findViewById(ids[i]);
        }
        root.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
            }
        });
        final VirtualKeyboardView keyboard = (VirtualKeyboardView) root.findViewById(R.id.virtualKeyboardView);
        // The keypad's fold bar is hidden in this popup.
        keyboard.getLayoutBack().setVisibility(View.GONE);
        keyboard.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 11 is the delete key: it blanks the last filled box and steps back, and
                // at -1 nothing happens.
                if (position == 11) {
                    if (mIndex >= 0) {
                        mBoxes[mIndex--].setText("");
                    }
                } else if (position != 9 && mIndex < 5) {
                    // Pre-increment: from -1 the first digit goes to box 0; the text comes from
                    // the keypad's own list, so a box shows the key's label.
                    mBoxes[++mIndex].setText(keyboard.getValueList().get(position).get("name"));
                    // E.g. keys 1, 2, 3, 4, 5, 6 fill boxes 0 to 5, and at index 5 the boxes are
                    // read in order into "123456".
                    if (mIndex == 5) {
                        StringBuilder password = new StringBuilder();
                        for (TextView box : mBoxes) {
                            password.append(box.getText());
                        }
                        // Dismissed before the callback, so the host acts with this window already
                        // closed.
                        mWindow.dismiss();
                        ((PayPwPopupListener) host).inputFinish(password.toString());
                    }
                }
            }
        });
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mWindow.showAtLocation(parent, gravity, x, y);
    }

    public interface PayPwPopupListener {
        void inputFinish(String password);
    }
}
