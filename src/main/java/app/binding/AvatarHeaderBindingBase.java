/*
 * Base binding that keeps four final view references exactly as the constructor receives them. Its
 * static inflate builds the binding from the language_item_row layout through
 * ViewDataBinding.inflateInternal, using the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds a row with a circular flag, a check, a name and a subtitle. The local field count is
 * 0, so nothing is observed.
 */
public abstract class AvatarHeaderBindingBase extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public final CircleImageView flagImage;
    public final ImageView checkIcon;
    public final TextView nameText;
    public final TextView subtitleText;

    public AvatarHeaderBindingBase(Object _bindingComponent, View _root, CircleImageView flagImage, ImageView checkIcon, TextView nameText, TextView subtitleText) {
        super(_bindingComponent, _root, 0);
        this.flagImage = flagImage;
        this.checkIcon = checkIcon;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    /**
     * Under LayoutInflater's rules, attachToParent true adds the row to parent. With false, parent
     * only supplies layout params and the caller adds getRoot() itself.
     */
    public static AvatarHeaderBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.soldemex.proxy.secure.privatevpn.R.layout.language_item_row, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
