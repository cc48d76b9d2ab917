/*
 * Shows the stored azan test log in a text view and lets the user clear it. The clear button
 * erases the log through FunctionKt, then reads it back so the view shows what remains.
 */
package ir.evsavia.razavi.view.azan.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ir.evsavia.razavi.databinding.ActivityAzanLogTestBinding;
import ir.evsavia.razavi.logic.base.BaseActivity2;
import ir.evsavia.razavi.view.azan.core.FunctionKt;

import kotlin.jvm.internal.Intrinsics;

public final class AzanActivityLogTest extends BaseActivity2 {
    private ActivityAzanLogTestBinding binding;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityAzanLogTestBinding inflate = ActivityAzanLogTestBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "ActivityAzanLogTestBinding.inflate(layoutInflater)");
        this.binding = inflate;
        if (inflate != null) {
            setContentView(inflate.getRoot());
            inflate = this.binding;
            if (inflate != null) {
                TextView textView = inflate.txtLog;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.txtLog");
                // The log text comes from FunctionKt.getTimeAzanForTest and is read once when the
                // screen is created.
                textView.setText(FunctionKt.getTimeAzanForTest(this));
                inflate = this.binding;
                if (inflate != null) {
                    inflate.btnClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            // The log is cleared first and then read back, so the text view shows
                            // the stored state rather than assuming an empty string.
                            FunctionKt.clearTimeAzanForTest(AzanActivityLogTest.this);
                            TextView textView = AzanActivityLogTest.this.binding.txtLog;
                            Intrinsics.checkNotNullExpressionValue(textView, "binding.txtLog");
                            textView.setText(FunctionKt.getTimeAzanForTest(AzanActivityLogTest.this));
                        }
                    });
                    return;
                }
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void performRequest() {

    }
}
