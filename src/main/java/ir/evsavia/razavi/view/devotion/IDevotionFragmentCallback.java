/*
 * Actions that devotion screens report to their host: item and kind selection, amount and
 * personal-info confirmation, date and dropdown requests, and returning from the result screen.
 */
package ir.evsavia.razavi.view.devotion;

import ir.evsavia.razavi.logic.webservices.models.NazrListOption;
import ir.evsavia.razavi.logic.webservices.models.NazrType;

import java.util.List;

public interface IDevotionFragmentCallback {

    void onDevotionKindClicked();

    void onConfirmAmountClicked(int pAmount);

    void onDateFieldClicked(int pType);

    void onConfirmInfoClicked(String pPersianName,
                              String pEnglishName ,
                              String pMobile);

    void onReturnClicked();

    void onDropDownClick(List<NazrListOption> list, int pType);

    void onDevotionItemClicked(String pNazrId, NazrType pNazrType);
}
