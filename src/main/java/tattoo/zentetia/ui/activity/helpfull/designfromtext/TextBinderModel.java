package tattoo.zentetia.ui.activity.helpfull.designfromtext;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import tattoo.zentetia.BR;

/**
 * The text of a text design, observed by the bindings that show it.
 */
public class TextBinderModel extends BaseObservable {
    private String text;

    public TextBinderModel(String text) {
        this.text = text;
    }

    @Bindable
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(BR.text);
    }
}
