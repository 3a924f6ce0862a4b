/*
 * Empty view model paired with the profile screen fragment.
 */
package com.brirafen.hangyuhelper.ui.mine;

import androidx.lifecycle.ViewModel;

public class MineViewModel extends ViewModel {
}
