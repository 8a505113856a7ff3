/*
 * Trims the extra decimal digits in place after each edit; text without a dot is left untouched.
 */
package com.galnovex.extend;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps at most the given number of digits after the decimal point in the edited text.
 */
public class DecimalLimitTextWacher implements TextWatcher {
    private final int decimals;

    public DecimalLimitTextWacher(int decimals) {
        this.decimals = decimals;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot - 1 > decimals) {
            // With decimals 2, "12.3456" has its dot at 2 and 4 digits after it, so characters 5
            // to 7 are deleted, leaving "12.34"; the callback that this deletion re-enters then
            // finds nothing to cut.
            s.delete(dot + decimals + 1, text.length());
        }
    }
}
