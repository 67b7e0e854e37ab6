// Stand-in for the tooltip library (not served here): a small popup that shows its text next to the
// anchor view, fades in, and closes after the given time or on a touch as its close policy says.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {

    private Tooltip() {
    }

    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    /** Hears that a tooltip closed. */
    public interface Callback {
        void onTooltipClose(TooltipView view, boolean fromUser, boolean containsTouch);
    }

    /** A made tooltip, shown by show(). */
    public interface TooltipView {
        void show();

        void hide();

        boolean isShown();
    }

    /** Whether a touch inside or outside the tooltip closes it, and whether the touch is used up. */
    public static class ClosePolicy {
        boolean closeOnInside;
        boolean consumeInside;
        boolean closeOnOutside;
        boolean consumeOutside;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            closeOnInside = close;
            consumeInside = consume;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            closeOnOutside = close;
            consumeOutside = consume;
            return this;
        }
    }

    public static class Builder {
        final int id;
        View anchor;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = new ClosePolicy();
        long showDuration;
        Callback callback;
        int styleId;
        long activateDelay;
        /**
         * The arrow flag is only stored: this popup draws no arrow, while the library draws one
         * when it is set.
         */
        boolean arrow = true;
        CharSequence text;
        long fadeDuration;
        /**
         * The overlay flag is only stored and no overlay is shown here, unlike the library, which
         * shows one when it is set.
         */
        boolean overlay;

        public Builder(int id) {
            this.id = id;
        }

        public Builder anchor(View anchor, Gravity gravity) {
            this.anchor = anchor;
            this.gravity = gravity;
            return this;
        }

        /** How touches close the tooltip, and after how many milliseconds it closes by itself (0: never). */
        public Builder closePolicy(ClosePolicy policy, long showDuration) {
            this.closePolicy = policy;
            this.showDuration = showDuration;
            return this;
        }

        public Builder withCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /** The text appearance of the tooltip, a style resource. */
        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        /** Milliseconds after showing before touches can close it. */
        public Builder activateDelay(long activateDelay) {
            this.activateDelay = activateDelay;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder fadeDuration(long fadeDuration) {
            this.fadeDuration = fadeDuration;
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static TooltipView make(Context context, Builder builder) {
        return new PopupTooltip(context, builder);
    }

    private static class PopupTooltip implements TooltipView {
        private final Builder builder;
        private final TextView content;
        private final PopupWindow popup;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private long shownAt;
        private boolean closedByUser;

        PopupTooltip(Context context, Builder builder) {
            this.builder = builder;
            content = new TextView(context, null, 0, builder.styleId);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding / 2, padding, padding / 2);
            content.setBackgroundColor(0xCC333333);
            content.setText(builder.text);
            popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(0));
            popup.setOutsideTouchable(builder.closePolicy.closeOnOutside);
            popup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (System.currentTimeMillis() - shownAt < builder.activateDelay) {
                        return false;
                    }
                    boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE;
                    if (outside && builder.closePolicy.closeOnOutside) {
                        closedByUser = true;
                        hide();
                        return builder.closePolicy.consumeOutside;
                    }
                    if (!outside && event.getAction() == MotionEvent.ACTION_UP && builder.closePolicy.closeOnInside) {
                        closedByUser = true;
                        hide();
                        return builder.closePolicy.consumeInside;
                    }
                    return false;
                }
            });
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    handler.removeCallbacksAndMessages(null);
                    if (PopupTooltip.this.builder.callback != null) {
                        // containsTouch is always false in this stub. The library reports whether
                        // the closing touch fell inside the tooltip.
                        PopupTooltip.this.builder.callback.onTooltipClose(PopupTooltip.this, closedByUser, false);
                    }
                }
            });
        }

        @Override
        public void show() {
            View anchor = builder.anchor;
            if (anchor == null || anchor.getWindowToken() == null) {
                return;
            }
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = content.getMeasuredWidth();
            int height = content.getMeasuredHeight();
            int x;
            int y;
            switch (builder.gravity) {
                case TOP:
                    x = (anchor.getWidth() - width) / 2;
                    y = -anchor.getHeight() - height;
                    break;
                case LEFT:
                    x = -width;
                    y = -(anchor.getHeight() + height) / 2;
                    break;
                case RIGHT:
                    x = anchor.getWidth();
                    y = -(anchor.getHeight() + height) / 2;
                    break;
                case CENTER:
                    x = (anchor.getWidth() - width) / 2;
                    y = -(anchor.getHeight() + height) / 2;
                    break;
                default:
                    x = (anchor.getWidth() - width) / 2;
                    y = 0;
                    break;
            }
            content.setAlpha(0f);
            popup.showAsDropDown(anchor, x, y, android.view.Gravity.START | android.view.Gravity.TOP);
            content.animate().alpha(1f).setDuration(builder.fadeDuration).start();
            shownAt = System.currentTimeMillis();
            if (builder.showDuration > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, builder.showDuration);
            }
        }

        @Override
        public void hide() {
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }

        @Override
        public boolean isShown() {
            return popup.isShowing();
        }
    }
}
