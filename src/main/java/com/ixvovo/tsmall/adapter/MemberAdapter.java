/*
 * Backs a ListView of form rows from a list of AdapterData, where each entry's type selects one of
 * ten row layouts and a matching holder class. getView inflates a layout once per recycled view,
 * keeps the holder in the view's tag, then fills it from the entry. Listeners write user edits,
 * picker choices and checkbox states back into the same list entries, so the list holds the form's
 * state. A recycled view still carries the previous row's listeners, so each row kind removes or
 * replaces them before binding. setBackground draws top, inner, bottom or boxed lines from each
 * entry's bgType.
 */
package com.ixvovo.tsmall.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.UniInterface.ValuePicker;
import com.ixvovo.tsmall.utilities.Logger;
import com.ixvovo.tsmall.utilities.MemberHelper;
import com.ixvovo.tsmall.utilities.UniUtility;

import java.util.Arrays;
import java.util.List;

public class MemberAdapter extends BaseAdapter {
	/**
	 * Row type codes, returned by getItemViewType. ListView hands a recycled view only to a row
	 * with the same code, and the getTag casts in getView depend on that. Codes must stay within 0
	 * to LIST_ITEM_TYPE_COUNT - 1.
	 */
	public static final int LABEL_TYPE = 0;

	public static final int EDIT_TYPE = 1;
	public static final int COMMON_PICKER_TYPE = 2;
	public static final int DATE_PICKER_TYPE = 3;
	public static final int CHECKBOX_TYPE = 4;
	public static final int DETAIL_TYPE = 5;
	public static final int DEVICE_TYPE = 6;
	public static final int BUTTON_TYPE = 7;
	/**
	 * Shares the edit layout and EditHolder but hides the icon and uses a dark gray hint. It adds
	 * no text watcher and sets no background.
	 */
	public static final int EDIT_TYPE_WITHOUT_DRAWABLE = 8;
	public static final int MARGIN_TYPE = 9;

	/**
	 * Background styles stored in AdapterData.bgType and read only by setBackground. Any other
	 * value leaves the view's current background unchanged.
	 */
	public static final int TOP_LINE = 0;
	public static final int INNER_LINE = 1;
	public static final int BOTTOM_LINE = 2;
	public static final int TWO_LINE = 3;

	/**
	 * Must exceed every row type code: with codes 0 to 9 it is 10.
	 */
	private static final int LIST_ITEM_TYPE_COUNT = 10;

	private Context context;
	/**
	 * Kept by reference: callers read results from the same AdapterData objects after the user
	 * edits them.
	 */
	private List<AdapterData> list;

	public MemberAdapter(Context context, List<AdapterData> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getItemViewType(int position) {
		return list.get(position).type;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when rows are inserted or removed.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return LIST_ITEM_TYPE_COUNT;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// position is final because the listeners created below capture it. They write through
		// list.get(position), so they reach whatever entry sits at that index when they fire.
		final AdapterData data = list.get(position);
		switch (data.type) {
			case LABEL_TYPE:
				LabelHolder labelHolder;
				// On first use the layout is inflated with attachToRoot false, because ListView
				// adds the view itself, and the holder goes into the tag. On reuse the holder
				// comes back from the tag; the cast holds because the view came from a row of the
				// same type.
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.view_listitem_label, parent,
							false);
					labelHolder = new LabelHolder(convertView);
					convertView.setTag(labelHolder);
				} else {
					labelHolder = (LabelHolder) convertView.getTag();
				}

				// A null label hides the text view. Otherwise the view is shown again, undoing a
				// GONE left by an earlier row.
				if (data.labelText == null) {
					labelHolder.label.setVisibility(View.GONE);
				} else {
					labelHolder.label.setVisibility(View.VISIBLE);
					labelHolder.label.setText(data.labelText);
				}
				break;

			case EDIT_TYPE_WITHOUT_DRAWABLE:
			case EDIT_TYPE:
				EditHolder holder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.view_listitem_edit, parent, false);
					holder = new EditHolder(convertView);
					convertView.setTag(holder);
				} else {
					holder = (EditHolder) convertView.getTag();
					// The watcher from the row this view showed before must be removed before the
					// setText below. Otherwise setting this row's text would fire it and overwrite
					// the earlier row's editText with this row's value.
					if (holder.watcher != null) {
						holder.editText.removeTextChangedListener(holder.watcher);
						holder.watcher = null;
					}
				}

				if (data.type == EDIT_TYPE) {
					// leftIcon is a drawable resource id. Factories that take no drawable leave it
					// at 0.
					holder.leftIcon.setImageResource(data.leftIcon);
				} else if (data.type == EDIT_TYPE_WITHOUT_DRAWABLE) {
					holder.leftIcon.setVisibility(View.GONE);
				}
				holder.label.setText(data.labelText);
				// flag is the enabled state: true from the newEditText factories, false from the
				// newDisabled ones.
				holder.editText.setEnabled(data.flag);
				holder.editText.setHint(data.hintText);

				if (data.type == EDIT_TYPE_WITHOUT_DRAWABLE) {
					holder.editText.setHintTextColor(ContextCompat.getColor(context, R.color.dark_gray));
				}

				holder.editText.setInputType(data.inputType);
				// The watcher is added only after this call, so setting the initial text does not
				// write anything back.
				holder.editText.setText(data.editText);

				// only the editable type tracks input and draws its own background
				if (data.type == EDIT_TYPE) {
					TextWatcher watcher = new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							// Every change is stored in the entry, so getEditText returns what the
							// user typed even after the row scrolls away.
							list.get(position).editText = s.toString();
						}

						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void afterTextChanged(Editable s) {

						}
					};
					holder.editText.addTextChangedListener(watcher);
					// Kept in the holder so the next reuse of this view can remove it.
					holder.watcher = watcher;

					// set background
					setBackground(holder.itemContainer, holder.rightContainer, data.bgType);
				}

				break;
			case COMMON_PICKER_TYPE:
				CommonPickerHolder pickerHolder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.view_listitem_picker, parent, false);
					// The values and hint passed here come from the row that created the holder.
					// displayValues is replaced below on every bind.
					pickerHolder = new CommonPickerHolder(context, convertView, data.pickerValues, data.hintText);
					convertView.setTag(pickerHolder);
				} else {
					pickerHolder = (CommonPickerHolder) convertView.getTag();
					// As with edit rows, the old watcher comes off before setText so the previous
					// entry keeps its own value.
					if (pickerHolder.watcher != null) {
						pickerHolder.pickerText.removeTextChangedListener(pickerHolder.watcher);
						pickerHolder.watcher = null;
					}
				}
				pickerHolder.leftIcon.setImageResource(data.leftIcon);
				pickerHolder.label.setText(data.labelText);
				// For pickers, hintText holds the current choice. getSelectedIndex looks it up in
				// pickerValues.
				pickerHolder.pickerText.setText(data.hintText);
				// Replaced on each bind because the holder may have been created for a row with
				// other values.
				pickerHolder.displayValues = data.pickerValues;
				// A null valuePicker clears any picker left by the row this view showed before.
				if (data.valuePicker != null) {
					pickerHolder.valuePicker = data.valuePicker;
				} else {
					pickerHolder.valuePicker = null;
				}

				// set background
				setBackground(pickerHolder.itemContainer, pickerHolder.rightContainer, data.bgType);

				// Added after the text is set, so only later changes, such as a choice made in the
				// dialog, are written to this entry's hintText.
				TextWatcher pickerTextWatcher = new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						list.get(position).hintText = s.toString();

						Logger.d("position : " + position + ", string:" + s.toString());
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				};
				// Stored so that a later bind of this view can remove the watcher again.
				pickerHolder.watcher = pickerTextWatcher;
				pickerHolder.pickerText.addTextChangedListener(pickerTextWatcher);

				break;
			case DATE_PICKER_TYPE:
				DatePickerHolder datePickerHolder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.view_listitem_picker, parent, false);
					// A new DatePickerHolder starts with a fixed date, but the setText below
					// replaces it with the entry's hintText on every bind.
					datePickerHolder = new DatePickerHolder(context, convertView);
					convertView.setTag(datePickerHolder);
				} else {
					datePickerHolder = (DatePickerHolder) convertView.getTag();
					if (datePickerHolder.watcher != null) {
						datePickerHolder.pickerText.removeTextChangedListener(datePickerHolder.watcher);
						datePickerHolder.watcher = null;
					}
				}
				datePickerHolder.leftIcon.setImageResource(data.leftIcon);
				datePickerHolder.label.setText(data.labelText);
				datePickerHolder.pickerText.setText(data.hintText);

				// set background
				setBackground(datePickerHolder.itemContainer, datePickerHolder.rightContainer, data.bgType);

				// Unlike the common picker, this watcher writes back in afterTextChanged. In both
				// cases the entry receives the full new text.
				datePickerHolder.watcher = new TextWatcher() {

					@Override
					public void afterTextChanged(Editable s) {
						list.get(position).hintText = s.toString();
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
				};
				datePickerHolder.pickerText.addTextChangedListener(datePickerHolder.watcher);
				break;
			case CHECKBOX_TYPE:
				CheckBoxHolder checkBoxHolder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.view_listitem_member_register_checkbox,
							parent, false);
					checkBoxHolder = new CheckBoxHolder(convertView);
					convertView.setTag(checkBoxHolder);
				} else {
					checkBoxHolder = (CheckBoxHolder) convertView.getTag();
				}

				checkBoxHolder.label.setText(data.labelText);
				// The listener is cleared before setChecked. Otherwise restoring this row's state
				// would fire the previous row's listener and write into that row's entry.
				checkBoxHolder.checkBox.setOnCheckedChangeListener(null);
				checkBoxHolder.checkBox.setChecked(list.get(position).checked);
				// For checkbox rows, flag shows or hides the detail button. The two short
				// newCheckBox factories set it to true.
				checkBoxHolder.btnDetail.setVisibility(data.flag ? View.VISIBLE : View.GONE);

				// set background
				setBackground(checkBoxHolder.itemContainer, checkBoxHolder.rightContainer, data.bgType);

				// set on checked change listener
				checkBoxHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						list.get(position).checked = isChecked;
					}
				});

				// The listener goes on the whole container, so taps anywhere on the row outside
				// the checkbox reach it.
				if (data.clickListener != null) {
					checkBoxHolder.itemContainer.setOnClickListener(data.clickListener);
				}

				break;
			case DETAIL_TYPE:
				DetailHolder detailHolder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.view_listitem_detail, parent, false);
					detailHolder = new DetailHolder(convertView);
					convertView.setTag(detailHolder);
				} else {
					detailHolder = (DetailHolder) convertView.getTag();
				}

				detailHolder.leftIcon.setImageResource(data.leftIcon);
				detailHolder.label.setText(data.labelText);
				// For detail rows, flag likewise controls the detail button's visibility.
				detailHolder.btnDetail.setVisibility(data.flag ? View.VISIBLE : View.GONE);

				// A null editText clears the value view's text.
				if (data.editText != null) {
					detailHolder.value.setText(data.editText);
				} else {
					detailHolder.value.setText(null);
				}

				// set background
				setBackground(detailHolder.itemContainer, detailHolder.rightContainer, data.bgType);
				break;
			case DEVICE_TYPE:
				DeviceHolder deviceHolder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.view_listitem_device, parent, false);
					deviceHolder = new DeviceHolder(convertView);
					convertView.setTag(deviceHolder);
				} else {
					deviceHolder = (DeviceHolder) convertView.getTag();
				}

				deviceHolder.leftIcon.setImageResource(data.leftIcon);
				deviceHolder.label.setText(data.labelText);
				// For device rows, flag is the toggle's checked state. setChecked does not fire
				// the OnClickListener set below, so restoring the state causes no callback.
				deviceHolder.btnToggle.setChecked(data.flag);
				// The entry's tag string rides on the toggle, so a shared click listener can tell
				// which device row was tapped by reading the clicked view's tag.
				deviceHolder.btnToggle.setTag(data.tag);

				if (data.clickListener != null) {
					deviceHolder.btnToggle.setOnClickListener(data.clickListener);
				}

				// set background
				setBackground(deviceHolder.itemContainer, null, data.bgType);

				break;
			case BUTTON_TYPE:
				ButtonHolder buttonHolder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.view_listitem_button, parent, false);
					buttonHolder = new ButtonHolder(convertView);
					convertView.setTag(buttonHolder);
				} else {
					buttonHolder = (ButtonHolder) convertView.getTag();
				}

				buttonHolder.label.setText(data.labelText);

				// Button rows only change their label and background.
				setBackground(buttonHolder.itemContainer, buttonHolder.rightContainer, data.bgType);
				break;

			case MARGIN_TYPE:
				LineHolder lineHolder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.view_single_line, parent, false);
					lineHolder = new LineHolder(convertView);
					convertView.setTag(lineHolder);
				} else {
					lineHolder = (LineHolder) convertView.getTag();
				}

				// The height comes from newBlank and is in pixels; the width fills the list.
				lineHolder.line.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						data.layoutHeight));
				break;
			default:
				break;
		}

		return convertView;
	}

	/**
	 * One form row, built through the static factories, each of which sets type and the fields
	 * that type reads. The same fields mean different things per type: hintText is the shown value
	 * for pickers, and editText is the value text for detail rows.
	 */
	public static class AdapterData {
		private int type;
		private int layoutHeight;
		private String labelText;
		private String tag;

		private int inputType;
		private String editText;
		private String hintText;
		private String[] pickerValues;
		private int bgType;
		private int leftIcon;

		/**
		 * Read only by checkbox rows. Their listener updates it as the user toggles the box.
		 */
		private boolean checked = false;
		/**
		 * Enabled state for edit rows, detail button visibility for checkbox and detail rows, and
		 * checked state for device rows.
		 */
		private boolean flag;
		private ValuePicker valuePicker;

		private View.OnClickListener clickListener;

		/**
		 * Not read by the adapter. A caller sets it with setOption and reads it back with
		 * getOption.
		 */
		private MemberOptions option;

		/**
		 * Returns the index of the current value in pickerValues. It returns -1 when the row is
		 * not a common picker, has no values, or the value is absent, including when it is null.
		 * Example: values {"A","B","C"} with hintText "B" give 1.
		 */
		public int getSelectedIndex() {
			if (type != COMMON_PICKER_TYPE || pickerValues == null) {
				return -1;
			}

			// Arrays.asList wraps the array, and indexOf compares with equals, so a match must be
			// exact and case-sensitive.
			List<String> list = Arrays.asList(pickerValues);
			return list.indexOf(hintText);
		}

		/**
		 * A null text produces a row whose label is hidden.
		 */
		public static AdapterData newLabelText(String text) {
			AdapterData data = new AdapterData();
			data.type = LABEL_TYPE;
			data.labelText = text;

			return data;
		}

		/**
		 * The newEditText overloads differ in which of hint, icon and initial text they set. Every
		 * one creates an enabled EDIT_TYPE row.
		 */
		public static AdapterData newEditText(String labelText, String hintText, int drawable, int inputType,
		                                      int bgType) {
			AdapterData data = new AdapterData();
			data.type = EDIT_TYPE;
			data.labelText = labelText;
			data.hintText = hintText;

			data.leftIcon = drawable;
			data.inputType = inputType;
			data.bgType = bgType;
			data.flag = true;

			return data;
		}

		public static AdapterData newEditText(String labelText, int drawable, int inputType, int bgType, String text) {
			AdapterData data = new AdapterData();
			data.type = EDIT_TYPE;
			data.labelText = labelText;

			data.leftIcon = drawable;
			data.inputType = inputType;
			data.bgType = bgType;
			data.editText = text;
			data.flag = true;

			return data;
		}

		/**
		 * This overload sets no icon, so leftIcon stays 0 even though the row still shows its icon
		 * view.
		 */
		public static AdapterData newEditText(String labelText, String hintText, int inputType, int bgType, String text) {
			AdapterData data = new AdapterData();
			data.type = EDIT_TYPE;
			data.labelText = labelText;
			data.hintText = hintText;
			data.inputType = inputType;
			data.bgType = bgType;
			data.editText = text;
			data.flag = true;

			return data;
		}

		public static AdapterData newEditText(String labelText, String hintText, int drawable, int inputType,
		                                      int bgType, String text) {
			AdapterData data = new AdapterData();
			data.type = EDIT_TYPE;
			data.labelText = labelText;
			data.hintText = hintText;

			data.leftIcon = drawable;
			data.inputType = inputType;
			data.bgType = bgType;
			data.editText = text;
			data.flag = true;

			return data;
		}

		/**
		 * flag is false, so the EditText is disabled. A text watcher is still attached because the
		 * type is EDIT_TYPE.
		 */
		public static AdapterData newDisabledEditText(String labelText, int drawable, int inputType, int bgType,
		                                              String text) {
			AdapterData data = new AdapterData();
			data.type = EDIT_TYPE;
			data.labelText = labelText;

			data.leftIcon = drawable;
			data.inputType = inputType;
			data.bgType = bgType;
			data.editText = text;
			data.flag = false;

			return data;
		}

		public static AdapterData newDisabledEditText(String labelText, String hintText, int drawable, int inputType,
		                                              int bgType) {
			AdapterData data = new AdapterData();
			data.type = EDIT_TYPE;
			data.labelText = labelText;
			data.hintText = hintText;

			data.leftIcon = drawable;
			data.inputType = inputType;
			data.bgType = bgType;
			data.flag = false;

			return data;
		}

		/**
		 * inputType stays 0 and no watcher or background is applied for this type.
		 */
		public static AdapterData newDisabledEditTextWithoutDrawable(String labelText, String hintText, int bgType) {
			AdapterData data = new AdapterData();
			data.type = EDIT_TYPE_WITHOUT_DRAWABLE;
			data.labelText = labelText;
			data.hintText = hintText;

			data.bgType = bgType;
			data.flag = false;

			return data;
		}

		/**
		 * hintText is the value shown first and is later replaced by the user's choice.
		 */
		public static AdapterData newCommonPicker(String labelText, int drawable, String[] pickerValues, int bgType,
		                                          String hintText) {
			AdapterData data = new AdapterData();
			data.type = COMMON_PICKER_TYPE;
			data.labelText = labelText;
			data.leftIcon = drawable;
			data.pickerValues = pickerValues;
			data.bgType = bgType;
			data.hintText = hintText;

			return data;
		}

		/**
		 * Same as newCommonPicker, plus a ValuePicker that setPickerText hands to the picker
		 * dialog.
		 */
		public static AdapterData newAddressPicker(String labelText, int drawable, String[] pickerValues, int bgType,
		                                           String hintText, ValuePicker valuePicker) {
			AdapterData data = new AdapterData();
			data.type = COMMON_PICKER_TYPE;
			data.labelText = labelText;
			data.leftIcon = drawable;
			data.pickerValues = pickerValues;
			data.bgType = bgType;
			data.hintText = hintText;
			data.valuePicker = valuePicker;

			return data;
		}

		/**
		 * The date goes into hintText, which the date row shows and updates on change.
		 */
		public static AdapterData newDatePicker(String labelText, int drawable, int bgType, String value) {
			AdapterData data = new AdapterData();
			data.type = DATE_PICKER_TYPE;
			data.labelText = labelText;
			data.leftIcon = drawable;
			data.bgType = bgType;
			data.hintText = value;

			return data;
		}

		/**
		 * Defaults to unchecked, the TWO_LINE background and a visible detail button.
		 */
		public static AdapterData newCheckBox(String value) {
			AdapterData data = new AdapterData();
			data.labelText = value;
			data.type = CHECKBOX_TYPE;
			data.checked = false;
			data.bgType = TWO_LINE;
			data.flag = true;
			return data;
		}

		public static AdapterData newCheckBox(String value, View.OnClickListener listener) {
			AdapterData data = new AdapterData();
			data.labelText = value;
			data.type = CHECKBOX_TYPE;
			data.checked = false;
			data.bgType = TWO_LINE;
			data.flag = true;
			data.clickListener = listener;
			return data;
		}

		/**
		 * Here type is the background style, not the row type; the row type is always
		 * CHECKBOX_TYPE.
		 */
		public static AdapterData newCheckBox(String value, boolean checked, int type, boolean flag) {
			AdapterData data = new AdapterData();
			data.labelText = value;
			data.type = CHECKBOX_TYPE;
			data.checked = checked;
			data.bgType = type;
			data.flag = flag;
			return data;
		}

		/**
		 * No value text is set, so the detail row's value view shows nothing.
		 */
		public static AdapterData newDetail(String labelText, int leftIcon, int bgType, boolean flag) {
			AdapterData data = new AdapterData();
			data.type = DETAIL_TYPE;
			data.labelText = labelText;
			data.leftIcon = leftIcon;
			data.bgType = bgType;
			data.flag = flag;
			return data;
		}

		public static AdapterData newDetail(String labelText, int leftIcon, int bgType, boolean flag, String text) {
			AdapterData data = new AdapterData();
			data.type = DETAIL_TYPE;
			data.labelText = labelText;
			data.leftIcon = leftIcon;
			data.bgType = bgType;
			data.flag = flag;
			data.editText = text;
			return data;
		}

		/**
		 * flag is the toggle's initial state. tag is attached to the toggle for the listener to
		 * read.
		 */
		public static AdapterData newDevice(String labelText, int leftIcon, int bgType, boolean flag,
		                                    View.OnClickListener listener, String tag) {
			AdapterData data = new AdapterData();
			data.type = DEVICE_TYPE;
			data.labelText = labelText;
			data.leftIcon = leftIcon;
			data.bgType = bgType;
			data.flag = flag;
			data.clickListener = listener;
			data.tag = tag;
			return data;
		}

		public static AdapterData newButton(String labelText, int bgType) {
			AdapterData data = new AdapterData();
			data.type = BUTTON_TYPE;
			data.labelText = labelText;
			data.bgType = bgType;
			return data;
		}

		/**
		 * height is in pixels and becomes the spacer line's layout height.
		 */
		public static AdapterData newBlank(int height) {
			AdapterData data = new AdapterData();
			data.type = MARGIN_TYPE;
			data.layoutHeight = height;
			return data;
		}

		public String getEditText() {
			return editText;
		}

		public String getHintText() {
			return hintText;
		}

		public MemberOptions getOption() {
			return option;
		}

		public String getTag() {
			return tag;
		}

		/**
		 * Reflects the user's last change once the row has been shown.
		 */
		public boolean isChecked() {
			return checked;
		}

		public void setEditText(String editText) {
			this.editText = editText;
		}

		public void setHintText(String hintText) {
			this.hintText = hintText;
		}

		/**
		 * Returns this so the call can be chained onto a factory.
		 */
		public AdapterData setOption(MemberOptions option) {
			this.option = option;
			return this;
		}

		/**
		 * Takes effect the next time the row is bound.
		 */
		public void setPickerValues(String[] pickerValues) {
			this.pickerValues = pickerValues;
		}
	}

	/**
	 * Values a caller attaches with setOption; the adapter itself never reads them.
	 */
	public enum MemberOptions {
		Password,
		Mobile
	}

	public static class LabelHolder {
		@BindView(R.id.label)
		TextView label;

		public LabelHolder(View convertView) {
			// ButterKnife.bind fills the annotated fields from convertView through the matching
			// binding class.
			ButterKnife.bind(this, convertView);
		}
	}

	public static class EditHolder {
		@BindView(R.id.img_left_icon)
		ImageView leftIcon;
		@BindView(R.id.label)
		TextView label;
		@BindView(R.id.edit_text)
		EditText editText;
		@BindView(R.id.item_container)
		RelativeLayout itemContainer;
		@BindView(R.id.right_container)
		LinearLayout rightContainer;

		/**
		 * The watcher currently attached to editText, or null. getView removes it before binding
		 * this view to another row.
		 */
		TextWatcher watcher;

		public EditHolder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}

	public static class CommonPickerHolder {

		@BindView(R.id.img_left_icon)
		ImageView leftIcon;
		@BindView(R.id.picker_text)
		TextView pickerText;
		@BindView(R.id.label)
		TextView label;
		@BindView(R.id.item_container)
		RelativeLayout itemContainer;
		@BindView(R.id.right_container)
		LinearLayout rightContainer;

		TextWatcher watcher;

		/**
		 * Values offered by the dialog; getView replaces them on every bind.
		 */
		private String[] displayValues;
		private ValuePicker valuePicker;

		private Context context;
		private String hint;

		public CommonPickerHolder(Context context, View convertView, String[] displayValues, String hint) {
			this.context = context;
			this.displayValues = displayValues;
			this.hint = hint;
			ButterKnife.bind(this, convertView);
		}

		/**
		 * While MemberHelper's first-time flag is set, shows a warning dialog instead of a picker,
		 * and that dialog's click handler clears the flag. Otherwise it opens the picker dialog
		 * for pickerText with displayValues, using the ValuePicker variant when one is set.
		 */
		@OnClick(R.id.picker_text)
		public void setPickerText() {
			if (MemberHelper.isFirstTimeTypeBDay(context))
				UniUtility.showCommonDialog(context,
						context.getString(R.string.warning_bday_cannot_modify),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								MemberHelper.saveIsFirstTimeTypeBday(context, false);
							}
						});
			else {
				if (valuePicker != null) {
					UniUtility.showCommonPickerDialog(context, pickerText, displayValues, valuePicker);
				} else {
					UniUtility.showCommonPickerDialog(context, pickerText, displayValues);
				}
				hint = pickerText.getText().toString();
			}
		}
	}

	public static class DatePickerHolder {
		@BindView(R.id.img_left_icon)
		ImageView leftIcon;
		@BindView(R.id.picker_text)
		TextView pickerText;
		@BindView(R.id.label)
		TextView label;

		@BindView(R.id.item_container)
		RelativeLayout itemContainer;
		@BindView(R.id.right_container)
		LinearLayout rightContainer;

		private Context context;

		/**
		 * The watcher attached by getView, kept so that a reuse of the view can remove it.
		 */
		TextWatcher watcher;

		public DatePickerHolder(Context context, View convertView) {
			this.context = context;
			ButterKnife.bind(this, convertView);
			pickerText.setText("1996/01/01");
		}

		/**
		 * pickerText is passed to the dialog; any change to its text fires the watcher that
		 * getView attached.
		 */
		@OnClick(R.id.picker_text)
		public void setPickerText() {
			UniUtility.showDatePickerDialog(context, pickerText);
		}
	}

	public static class CheckBoxHolder {
		@BindView(R.id.checkbox)
		CheckBox checkBox;
		@BindView(R.id.text_label)
		TextView label;
		@BindView(R.id.item_container)
		ViewGroup itemContainer;
		@BindView(R.id.right_container)
		ViewGroup rightContainer;
		@BindView(R.id.btn_detail)
		ImageButton btnDetail;

		/**
		 * All five views must exist in the layout; binding throws otherwise.
		 */
		public CheckBoxHolder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}

	public static class DetailHolder {
		@BindView(R.id.img_left_icon)
		ImageView leftIcon;
		@BindView(R.id.label)
		TextView label;
		@BindView(R.id.item_container)
		RelativeLayout itemContainer;
		@BindView(R.id.right_container)
		LinearLayout rightContainer;
		@BindView(R.id.btn_detail)
		ImageButton btnDetail;
		@BindView(R.id.value_text)
		TextView value;

		public DetailHolder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}

	public static class DeviceHolder {
		@BindView(R.id.img_left_icon)
		ImageView leftIcon;
		@BindView(R.id.label)
		TextView label;
		@BindView(R.id.btn_toggle)
		ToggleButton btnToggle;
		@BindView(R.id.item_container)
		ViewGroup itemContainer;

		public DeviceHolder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}

	public static class ButtonHolder {
		@BindView(R.id.label)
		TextView label;
		@BindView(R.id.item_container)
		RelativeLayout itemContainer;
		@BindView(R.id.right_container)
		LinearLayout rightContainer;

		public ButtonHolder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}

	public static class LineHolder {
		@BindView(R.id.line)
		View line;

		public LineHolder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
	}

	/**
	 * Applies a line style: TOP_LINE and INNER_LINE give rightLayout an inner line, while TWO_LINE
	 * and BOTTOM_LINE make it transparent. A null layout is skipped, and an unknown type changes
	 * nothing. Example: INNER_LINE puts bg_white on layout and bg_listitem_inner_line on
	 * rightLayout.
	 */
	private void setBackground(ViewGroup layout, ViewGroup rightLayout, int type) {
		switch (type) {
			case TOP_LINE:
				if (layout != null) {
					layout.setBackgroundResource(R.drawable.bg_listitem_top_line);
				}
				if (rightLayout != null) {
					rightLayout.setBackgroundResource(R.drawable.bg_listitem_inner_line);
				}
				break;
			case INNER_LINE:
				if (layout != null) {
					layout.setBackgroundResource(R.drawable.bg_white);
				}
				if (rightLayout != null) {
					rightLayout.setBackgroundResource(R.drawable.bg_listitem_inner_line);
				}
				break;
			case TWO_LINE:
				if (layout != null) {
					layout.setBackgroundResource(R.drawable.bg_listitem_two_line);
				}
				if (rightLayout != null) {
					rightLayout.setBackgroundResource(android.R.color.transparent);
				}
				break;
			case BOTTOM_LINE:
				if (layout != null) {
					layout.setBackgroundResource(R.drawable.bg_listitem_underline);
				}
				if (rightLayout != null) {
					rightLayout.setBackgroundResource(android.R.color.transparent);
				}
				break;
			default:
				break;
		}
	}

}
