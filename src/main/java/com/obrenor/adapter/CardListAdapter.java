/*
 * Shows saved payment cards as swipeable RecyclerView rows and forwards row actions to an
 * OnPaymentCardClickListener. onBindViewHolder fills each row from the card at its position, picks
 * a brand icon and default badge, and wires the edit, delete and set-default buttons revealed by
 * swiping. Each button closes the swipe, then calls the listener only if one is set and the card
 * has the ids that action needs.
 */
package com.obrenor.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.general.views.CustomTextView;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.obrenor.R;
import com.obrenor.model.get_card_model.GetCardDatumModel;
import com.obrenor.ui.card_list.OnPaymentCardClickListener;

import java.util.List;

public class CardListAdapter extends RecyclerSwipeAdapter<CardListAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied, so changes the caller makes to this list appear after a
     * notify call; getItemCount reads its size.
     */
    private List<GetCardDatumModel> cardDataList;
    private Context mContext;
    private OnPaymentCardClickListener onPaymentCardClickListener;

    /**
     * Optional; while it is null the action buttons still close the row but report nothing.
     */
    public void setOnPaymentCardClickListener(OnPaymentCardClickListener onPaymentCardClickListener) {
        this.onPaymentCardClickListener = onPaymentCardClickListener;
    }

    public CardListAdapter(Context context, List<GetCardDatumModel> cardDataList) {
        this.mContext = context;
        this.cardDataList = cardDataList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_method, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry skips all binding below, including the swipe manager registration, so the
        // recycled row keeps its previous content.
        final GetCardDatumModel getCardData = cardDataList.get(position);

        if (getCardData != null) {
            // For brand Visa and last4 4242 the name line reads Visa ending with 4242.
            holder.tvCardName.setText(String.format("%s ending with %s", getCardData.getBrand(), getCardData.getLast4()));
            // %d adds no padding, so month 3 of year 2027 shows as Expire 3/2027.
            holder.tvCardExp.setText(String.format("Expire %d/%d", getCardData.getExpMonth(), getCardData.getExpYear()));

            // The badge shows for Yes in any letter case; every other value hides it, which also
            // resets a recycled row.
            if (getCardData.getIsdefaultCard().equalsIgnoreCase("Yes")) {
                holder.ivDefault.setVisibility(View.VISIBLE);
            } else {
                holder.ivDefault.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(getCardData.getBrand())) {
                // Lowercasing makes the match case-blind, so American Express and AMERICAN EXPRESS
                // both pick the amex icon; an unlisted brand such as jcb falls to the placeholder.
                switch (getCardData.getBrand().toLowerCase()) {
                    case "visa":
                        holder.ivCardIcon.setImageResource(R.drawable.visa);
                        break;
                    case "mastercard":
                        holder.ivCardIcon.setImageResource(R.drawable.mastercard);
                        break;
                    case "discover":
                        holder.ivCardIcon.setImageResource(R.drawable.discover);
                        break;
                    case "american express":
                        holder.ivCardIcon.setImageResource(R.drawable.amex);
                        break;
                    default:
                        holder.ivCardIcon.setImageResource(R.drawable.card_placeholder);
                        break;
                }
            } else {
                holder.ivCardIcon.setImageResource(R.drawable.card_placeholder);
            }

            holder.swipe.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Edit needs customer, id and name to be non-empty and reports getAdapterPosition, the
            // row's current place, rather than the position captured at bind time.
            holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.swipe.close();
                    if (onPaymentCardClickListener != null && !TextUtils.isEmpty(getCardData.getCustomer()) &&
                            !TextUtils.isEmpty(getCardData.getId()) && !TextUtils.isEmpty(getCardData.getName()))
                        onPaymentCardClickListener.onPaymentCardEdit(holder.getAdapterPosition(), getCardData);
                }
            });
            holder.tvSetDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.swipe.close();
                    // Delete needs only customer and id and reports the id, not a position.
                    if (onPaymentCardClickListener != null && !TextUtils.isEmpty(getCardData.getCustomer()) &&
                            !TextUtils.isEmpty(getCardData.getId()))
                        onPaymentCardClickListener.onPaymentCardDelete(getCardData.getId());

                }
            });
            holder.tvSetDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.swipe.close();
                    // Setting the default needs just the id.
                    if (onPaymentCardClickListener != null && !TextUtils.isEmpty(getCardData.getId()))
                        onPaymentCardClickListener.onPaymentCardSetDefault(getCardData.getId());
                }
            });

            // Registers this row with the item manager inherited from RecyclerSwipeAdapter, which
            // uses the position to restore the row's open or closed swipe state.
            mItemManger.bindView(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        return cardDataList.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, which the item manager looks up inside each row
        // view.
        return R.id.swipe;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_edit)
        CustomTextView tvEdit;
        @BindView(R.id.tv_set_delete)
        CustomTextView tvSetDelete;
        @BindView(R.id.tv_set_default)
        CustomTextView tvSetDefault;
        @BindView(R.id.iv_card_icon)
        AppCompatImageView ivCardIcon;
        @BindView(R.id.tv_card_name)
        CustomTextView tvCardName;
        @BindView(R.id.iv_default)
        AppCompatImageView ivDefault;
        @BindView(R.id.tv_card_exp)
        CustomTextView tvCardExp;
        @BindView(R.id.swipe)
        SwipeLayout swipe;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields from the row layout; each id must exist in
            // row_payment_method or binding fails.
            ButterKnife.bind(this, itemView);
        }
    }

}
