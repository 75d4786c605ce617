package app.binding;

import app.handlers.PremiumTabHandler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base holding twenty view references. A subclass implements setModel. model is null
 * until that call.
 */
public abstract class DetailPanelBinding extends ViewDataBinding {

    public final AppCompatButton button;
    public final ConstraintLayout root;
    public final ConstraintLayout panelA;
    public final ConstraintLayout panelB;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final ImageView image5;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final TextView text8;
    public final TextView text9;
    public final TextView text10;
    public final View separator;
    public PremiumTabHandler model;

    /**
     * The argument order must match the field assignments below. Views of the same type, such as
     * image1 to image5 and text1 to text10, would silently swap if a caller reordered them.
     */
    public DetailPanelBinding(final Object bindingComponent, final View root, final AppCompatButton button, final ConstraintLayout rootLayout, final ConstraintLayout panelA, final ConstraintLayout panelB, final ImageView image1, final ImageView image2, final ImageView image3, final ImageView image4, final ImageView image5, final TextView text1, final TextView text2, final TextView text3, final TextView text4, final TextView text5, final TextView text6, final TextView text7, final TextView text8, final TextView text9, final TextView text10, final View separator) {
        // The View root goes to the superclass. The field root is assigned from rootLayout, so the
        // two refer to different objects.
        super(bindingComponent, root, noFlags);
        this.button = button;
        this.root = rootLayout;
        this.panelA = panelA;
        this.panelB = panelB;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.separator = separator;
    }

    /**
     * Used as the superclass local field count. Zero means no observed fields, and it is set at
     * class load before any constructor runs.
     */
    public static final int noFlags;

    public abstract void setModel(PremiumTabHandler model);

    static {
        noFlags = 0;
    }

    public static DetailPanelBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.activity_premium, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
