package com.ixvovo.tsmall.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Imitates letter spacing by inserting a no-break space between each pair of characters and
 * shrinking or widening each inserted space horizontally by (spacing + 1) / 10. Every setText call
 * passes through applySpacing, and getText returns the text as it was given, without the inserted
 * spaces, so callers never see the padding. setSpacing reapplies the spacing to the current text.
 */
public class LetterSpacingTextView extends AppCompatTextView {

    public class Spacing {
        public static final float NORMAL = 0;
    }

    /**
     * The unspaced text last given to setText; the spaced version lives only in the TextView
     * itself.
     */
    private CharSequence originalText;
    private float spacing = Spacing.NORMAL;

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    public float getSpacing() {
        return this.spacing;
    }

    @Override
    public CharSequence getText() {
        return originalText;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        applySpacing();
    }

    private void applySpacing() {

        if(this.originalText == null) {
            // Null text clears the display instead of building an empty spannable.
            super.setText(null, BufferType.SPANNABLE);
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if(i+1 < originalText.length()){
                builder.append("\u00A0");
            }
        }

        SpannableString finalText = new SpannableString(builder.toString());
        if(builder.toString().length() > 1){
            // Odd indices are exactly the inserted spaces, so only they are scaled and the letters
            // keep their width.
            for(int i = 1 ; i < builder.toString().length(); i+=2){
                // Spacing 0 scales each gap to 0.1 of a space, and spacing 9 gives a full-width
                // space.
                finalText.setSpan(new ScaleXSpan((spacing+1)/10), i , i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);

    }
}
