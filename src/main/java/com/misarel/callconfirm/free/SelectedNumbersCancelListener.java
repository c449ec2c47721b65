/*
 * When the number-list dialog for list 1 is cancelled, sets the owning preference's summary to the
 * label followed by the count now returned by ContactStore; for example "<label> 5" when five
 * numbers are stored.
 */
package com.misarel.callconfirm.free;

import android.content.DialogInterface;

import com.misarel.callconfirm.ContactStore;

final class SelectedNumbersCancelListener implements DialogInterface.OnCancelListener {
    final SelectedNumbersClickListener clickListener;

    SelectedNumbersCancelListener(SelectedNumbersClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.clickListener.preference.setSummary(clickListener.fragment.getString(R.string.numbers_selected) + " " + ContactStore.getNumbers(this.clickListener.fragment.getActivity(), 1).size());
    }
}
