/*
 * ButterKnife binding that fills LoginActivityV2's five view fields from a root view and clears
 * them again on unbind. The constructor looks up each id and fails if a view is missing; the two
 * TextView fields are also checked for their type. unbind works once: it nulls target, so a second
 * call throws IllegalStateException.
 */
package tattoo.zentetia.ui.activity.helpfull;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tattoo.zentetia.R;

public class LoginActivityV2_ViewBinding<T extends LoginActivityV2> implements Unbinder {
    protected T target;

    @UiThread
    public LoginActivityV2_ViewBinding(T target, View source) {
        // The target is kept so that unbind clears the fields of this same activity instance.
        this.target = target;

        target.btnLoginEmail = Utils.findRequiredView(source, R.id.button_signup_email, "field 'btnLoginEmail'");
        target.btnLoginPhone = Utils.findRequiredView(source, R.id.button_signup_phone, "field 'btnLoginPhone'");
        target.btnLoginFacebook = Utils.findRequiredView(source, R.id.button_signup_facebook, "field 'btnLoginFacebook'");
        target.conditionAndPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.textViewTermsAndPrivacyPolicy, "field 'conditionAndPrivacyPolicy'", TextView.class);
        target.continueAnonym = Utils.findRequiredViewAsType(source, R.id.textViewContinueAnonymously, "field 'continueAnonym'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnLoginEmail = null;
        target.btnLoginPhone = null;
        target.btnLoginFacebook = null;
        target.conditionAndPrivacyPolicy = null;
        target.continueAnonym = null;

        this.target = null;
    }
}
