/*
 * One initialization callback, given the saved state Bundle, which may be null.
 */
package com.galnovex.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface InitCallback {
    void onInit(@Nullable Bundle savedInstanceState);
}
