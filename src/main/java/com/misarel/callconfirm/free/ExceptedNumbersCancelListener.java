/*
 * When the number-list dialog for list 0 is cancelled, sets the owning preference's summary to the
 * label followed by the count now returned by ContactStore; for example "<label> 3" when three
 * numbers are stored.
 */
package com.misarel.callconfirm.free;

import android.content.DialogInterface;

import com.misarel.callconfirm.ContactStore;

final class ExceptedNumbersCancelListener implements DialogInterface.OnCancelListener {
    final ExceptedNumbersClickListener clickListener;

    ExceptedNumbersCancelListener(ExceptedNumbersClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.clickListener.preference.setSummary(clickListener.fragment.getString(R.string.numbers_excepted) + " " + ContactStore.getNumbers(this.clickListener.fragment.getActivity(), 0).size());
    }
}
