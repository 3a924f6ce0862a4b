package com.brirafen.hangyuhelper.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * Holds no state; HomeFragment only declares a field of this type.
 */
public class HomeViewModel extends ViewModel {
}
