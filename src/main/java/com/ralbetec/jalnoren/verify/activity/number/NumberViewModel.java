package com.ralbetec.jalnoren.verify.activity.number;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * View model of the number form; the form keeps its state itself.
 */
public class NumberViewModel extends AndroidViewModel {
    public NumberViewModel(@NonNull Application application) {
        super(application);
    }
}
