/*
 * Connects RedeemTicketActivity's annotated fields to views found by id in a source view, and
 * sends clicks on the detail text view to ticketDetail through a debouncing listener. The
 * one-argument constructor uses the window's decor view as the source, and the base class binds
 * its own views first. unbind clears every field and the listener, then calls the superclass; a
 * second call throws.
 */
package com.ixvovo.tsmall.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.tsmall.R;

public class RedeemTicketActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * A null target after unbind marks the bindings as already cleared.
     */
    private RedeemTicketActivity target;

    /**
     * Kept separately so unbind can still remove the click listener after the target's field has
     * been set to null.
     */
    private View detailButtonView;

    public RedeemTicketActivity_ViewBinding(RedeemTicketActivity target) {

        this(target, target.getWindow().getDecorView());
    }

    public RedeemTicketActivity_ViewBinding(final RedeemTicketActivity target, View source) {

        super(target, source);
        this.target = target;

        target.txtItemName = Utils.findRequiredViewAsType(source, R.id.txt_item_name, "field 'txtItemName'", TextView.class);
        target.txtItemDate = Utils.findRequiredViewAsType(source, R.id.txt_ticket_item_date, "field 'txtItemDate'", TextView.class);

        // One lookup serves both the field and the click handler; the description string appears
        // in the error raised when the id is missing or the view has the wrong type.
        View btnDetail = Utils.findRequiredView(source, R.id.txt_detail, "field 'btnDetail' and method 'ticketDetail'");
        target.btnDetail = Utils.castView(btnDetail, R.id.txt_detail, "field 'btnDetail'", TextView.class);

        detailButtonView = btnDetail;
        // The debouncing listener filters rapid repeat taps, so a double tap does not open the
        // detail screen twice.
        btnDetail.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {

                target.ticketDetail();
            }
        });


        target.txtCountingTimer = Utils.findRequiredViewAsType(source, R.id.txt_counting_time, "field 'txtCountingTimer'", TextView.class);
        target.txtCounting = Utils.findRequiredViewAsType(source, R.id.txt_counting, "field 'txtCounting'", TextView.class);
        target.imgMemberQR = Utils.findRequiredViewAsType(source, R.id.img_card_qrcode, "field 'imgMemberQR'", ImageView.class);
        target.imgMemberBarCode = Utils.findRequiredViewAsType(source, R.id.img_card_barcode, "field 'imgMemberBarCode'", ImageView.class);
        target.txtCardNumber = Utils.findRequiredViewAsType(source, R.id.txt_card_number, "field 'txtCardNumber'", TextView.class);
        target.progressDialog = Utils.findRequiredViewAsType(source, R.id.big_progress_bar, "field 'progressDialog'", ViewGroup.class);
    }

    @Override
    public void unbind() {

        RedeemTicketActivity target = this.target;

        // Calling unbind twice fails here instead of dereferencing a cleared target.
        if(target == null) {

            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.txtItemName = null;
        target.txtItemDate = null;
        target.btnDetail = null;
        target.txtCountingTimer = null;
        target.txtCounting = null;
        target.imgMemberQR = null;
        target.imgMemberBarCode = null;
        target.txtCardNumber = null;
        target.progressDialog = null;

        // Removing the listener stops the view from calling back into the activity after
        // unbinding.
        detailButtonView.setOnClickListener(null);
        detailButtonView = null;


        // The base class bindings are cleared last, after this class has released its own.
        super.unbind();

    }

}
