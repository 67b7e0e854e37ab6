/*
 * Connects a ModifyAccountActivity to its layout. The constructor looks up each required view by
 * id, stores it into the activity's fields, attaches debounced click listeners that call the
 * activity's handler methods, and reads two colors from resources. Each clickable view is also
 * kept in a private field so unbind can later detach its listener. The constructor must run before
 * the activity touches any of these fields. unbind may run only once, and afterwards the
 * activity's view fields are null again.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ModifyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ModifyAccountActivity target;

  /**
   * Views that carry click listeners are kept only so unbind can clear those listeners. The back,
   * save and add views have no matching activity field, so these fields are the only references to
   * them.
   */
  private View headClickView;

  private View ageClickView;

  private View bindClickView;

  private View maleClickView;

  private View femaleClickView;

  private View backClickView;

  private View saveClickView;

  private View addClickView;

  /**
   * Must run on the UI thread. A missing id, or a view of the wrong class, makes the Utils lookups
   * throw, and the quoted description names the field or method that needed that view.
   */
  @UiThread
  public ModifyAccountActivity_ViewBinding(ModifyAccountActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'titleView'", TextView.class);
    // One local is reused for each clickable view: it is looked up once, cast into the activity
    // field, remembered for unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.account_info_head, "field 'headView' and method 'modiyHead'");
    target.headView = Utils.castView(view, R.id.account_info_head, "field 'headView'", CircleImageView.class);
    headClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls modiyHead once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modiyHead();
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.account_info_input_name, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.account_info_age, "field 'ageView' and method 'selecteAge'");
    target.ageView = Utils.castView(view, R.id.account_info_age, "field 'ageView'", TextView.class);
    ageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selecteAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_bind, "field 'bindAccount' and method 'bindSocialAccount'");
    target.bindAccount = Utils.castView(view, R.id.account_bind, "field 'bindAccount'", TextView.class);
    bindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bindSocialAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_sex_male, "field 'maleCheckBox' and method 'checkMale'");
    target.maleCheckBox = Utils.castView(view, R.id.account_sex_male, "field 'maleCheckBox'", TextView.class);
    maleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.checkMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_sex_female, "field 'femaleCheckBox' and method 'checkFemale'");
    target.femaleCheckBox = Utils.castView(view, R.id.account_sex_female, "field 'femaleCheckBox'", TextView.class);
    femaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.checkFemale();
      }
    });
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.account_filechoose, "field 'imageContainer'", LinearLayout.class);
    target.imageCount = Utils.findRequiredViewAsType(source, R.id.account_image_count, "field 'imageCount'", TextView.class);
    // Back, save and add are bound only for their click handlers; no activity field receives these
    // views.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_save, "method 'save'");
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_filechoose_add, "method 'add'");
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.add();
      }
    });
    // Colors are resolved through ContextCompat using the source view's context, so the activity's
    // black and bgColor hold ready color ints once binding ends.
    Context context = source.getContext();
    target.black = ContextCompat.getColor(context, R.color.color_232323);
    target.bgColor = ContextCompat.getColor(context, R.color.transparent_background);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAccountActivity target = this.target;
    // Throwing on a second call is possible because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy, so the views are
    // no longer reachable through the activity.
    target.titleView = null;
    target.headView = null;
    target.nameEt = null;
    target.ageView = null;
    target.bindAccount = null;
    target.maleCheckBox = null;
    target.femaleCheckBox = null;
    target.imageContainer = null;
    target.imageCount = null;

    // Each anonymous listener captured the activity, so it is removed from its view before the
    // view reference is dropped; otherwise the view would keep the activity reachable.
    headClickView.setOnClickListener(null);
    headClickView = null;
    ageClickView.setOnClickListener(null);
    ageClickView = null;
    bindClickView.setOnClickListener(null);
    bindClickView = null;
    maleClickView.setOnClickListener(null);
    maleClickView = null;
    femaleClickView.setOnClickListener(null);
    femaleClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
