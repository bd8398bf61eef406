/*
 * Binds a list of dashboard items to cards in a RecyclerView and turns a tap on a card into
 * navigation. The screen to open is chosen by a switch on the card's adapter position, not by the
 * item's contents; the item only supplies the title, so the list order must match the switch.
 * Positions 0 to 4 open their screens directly. Positions 5 to 13 first check the stored
 * "unlockall" preference and otherwise show an unlock dialog that leads to the pro screen.
 * Positions 14 and 15 open an email composer, and the photo URI used by position 4 lives in an
 * adapter field that persists across clicks.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alronix.R;
import com.alronix.Utils.DialogHelper;
import com.alronix.Views.Activity.AmoledPhoto;
import com.alronix.Views.Activity.Custmization.AdjustmentActivity;
import com.alronix.Views.Activity.Custmization.DrawTextOnPhoto;
import com.alronix.Views.Activity.Custmization.MultiplePhotos;
import com.alronix.Views.Activity.Custmization.PhotoCropping;
import com.alronix.Views.Activity.Custmization.PhotoRotation;
import com.alronix.Views.Activity.Custmization.Signature;
import com.alronix.Views.Activity.EditAmoledPhoto;
import com.alronix.Views.Activity.ProVersion;
import com.alronix.Views.Activity.Sketching.CartoonicFilter;
import com.alronix.Views.Activity.Sketching.MarsSketch;
import com.alronix.Views.Activity.Sketching.OldManSketch;
import com.alronix.Views.Activity.Sketching.PencilSketch;
import com.alronix.Views.Activity.Sketching.ToasterSketch;

import app.prefs.AppPreferences;
import app.model.DashItem;

import java.util.List;

    public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.DashboardHolder> {

        /**
         * The context builds every Intent and dialog and also starts them. The prefs are read
         * inside each click rather than at bind time, so a change to the unlock flag takes effect
         * on the next tap without rebinding.
         */
        Context context;
        List<DashItem> items;
        AppPreferences prefs;
        public DashboardAdapter(Context context, List<DashItem> items, AppPreferences prefs){
            this.context = context;
            this.items = items;
            this.prefs = prefs;

        }

        /**
         * Builds and shows a two-button dialog with one listener for both buttons; it branches on
         * which, so Check Now starts ProVersion and Cancel dismisses. Any other button value
         * matches no case and does nothing.
         */
        private void showUnlockDialog() {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            context.startActivity(new Intent(context, ProVersion.class));
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Unlock Pro Features");
            builder.setMessage("You can use this feature after unlock premium features.");
            builder.setPositiveButton("Check Now", dialogClickListener);
            builder.setNegativeButton("Cancel", dialogClickListener);
            builder.show();
        }

        @Override
        public void onBindViewHolder(DashboardHolder holder, final int position) {
            // The click handler captures the bind-time position, so the action depends on where
            // the card sits in the list. Positions above 15 match no case, so tapping such a card
            // does nothing.
            holder.title.setText(items.get(position).getText());
            holder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
            public void onClick(View view) {


                        // Each dashboard position opens its own screen; positions 5 to 13 need the unlock
                        switch (position) {
                            case 0: {

                                context.startActivity(new Intent(context, EditAmoledPhoto.class));
                                break;
                            }
                            case 1: {

                                context.startActivity(new Intent(context, PhotoCropping.class));
                                break;
                            }
                            // PencilSketch is also started at position 5 with a darksketch extra
                            // instead. The boolean extra is the only thing separating these two
                            // entries.
                            case 2: {
                                Intent intent = new Intent(context, PencilSketch.class);
                                intent.putExtra("sketch", true);
                                context.startActivity(intent);

                                break;
                            }
                            case 3: {
                                context.startActivity(new Intent(context, PhotoRotation.class));
                                break;
                            }
                            case 4: {
                                // An empty stored PhotoUri falls back to a drawable resource URI
                                // inside the app package; otherwise the stored string is parsed.
                                if (prefs.getString("PhotoUri").isEmpty()) {

                                    photoUri = Uri.parse("android.resource://com.alronix/drawable/applogo");


                                } else {
                                    // If parsing throws, the exception is only printed. photoUri
                                    // then keeps the value set by an earlier click, or stays null
                                    // if there was none.
                                    try {
                                        photoUri = Uri.parse(prefs.getString("PhotoUri"));
                                    } catch (IllegalArgumentException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                Intent intent = new Intent(context, AmoledPhoto.class);
                                // With a null photoUri the Intent carries no imageUri extra, but
                                // AmoledPhoto is still started.
                                if (photoUri != null) {
                                    intent.putExtra("imageUri", photoUri.toString());
                                }
                                context.startActivity(intent);
                                break;
                            }
                            case 5: {
                                // The flag counts as unlocked whenever the stored string contains
                                // the character 1 anywhere, for example "1" or "10". Any other
                                // value shows the unlock dialog instead of starting the screen.
                                // Cases 6 to 13 repeat exactly this test.
                                if (prefs.getString("unlockall").contains("1")) {
                                    Intent intent = new Intent(context, PencilSketch.class);
                                    intent.putExtra("darksketch", true);
                                    context.startActivity(intent);
                                } else {
                                    showUnlockDialog();
                                }
                                break;
                            }
                            case 6: {
                                // MarsSketch gets the same sketch extra that position 2 passes to
                                // PencilSketch.
                                if (prefs.getString("unlockall").contains("1")) {
                                    Intent intent = new Intent(context, MarsSketch.class);
                                    intent.putExtra("sketch", true);
                                    context.startActivity(intent);
                                } else {
                                    showUnlockDialog();
                                }
                                break;
                            }

                            // From here to position 13 the unlocked branch starts the screen with
                            // a plain Intent and no extras.
                            case 7: {
                                if (prefs.getString("unlockall").contains("1")) {
                                    context.startActivity(new Intent(context, OldManSketch.class));
                                } else {
                                    showUnlockDialog();
                                }
                                break;

                            }
                            case 8: {
                                if (prefs.getString("unlockall").contains("1")) {
                                    Intent intent = new Intent(context, ToasterSketch.class);
                                    context.startActivity(intent);
                                } else {
                                    showUnlockDialog();
                                }
                                break;


                            }
                            case 9: {
                                if (prefs.getString("unlockall").contains("1")) {
                                    context.startActivity(new Intent(context, CartoonicFilter.class));
                                } else {
                                    showUnlockDialog();
                                }
                                break;

                            }
                            case 10: {
                                if (prefs.getString("unlockall").contains("1")) {
                                    context.startActivity(new Intent(context, MultiplePhotos.class));
                                } else {
                                    showUnlockDialog();
                                }
                                break;

                            }
                            case 11: {
                                if (prefs.getString("unlockall").contains("1")) {
                                    context.startActivity(new Intent(context, Signature.class));
                                } else {
                                    showUnlockDialog();
                                }

                                break;

                            }
                            case 12: {
                                if (prefs.getString("unlockall").contains("1")) {
                                    context.startActivity(new Intent(context, DrawTextOnPhoto.class));
                                } else {
                                    showUnlockDialog();
                                }

                                break;

                            }
                            case 13: {
                                if (prefs.getString("unlockall").contains("1")) {
                                    context.startActivity(new Intent(context, AdjustmentActivity.class));
                                } else {
                                    showUnlockDialog();
                                }

                                break;

                            }

                            // ACTION_SENDTO with a bare mailto: URI limits matches to apps that
                            // handle email addresses; recipient and subject travel as extras. When
                            // no such app exists, startActivity throws ActivityNotFoundException
                            // and an alert is shown instead of crashing.
                            case 14: {
                                try {
                                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@sketchapp.example"});
                                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Pencil Sketch Amoled Bug Report");
                                    context.startActivity(emailIntent);


                                } catch (ActivityNotFoundException ex) {
                                    DialogHelper.instance.showAlert(context, "Pleas install Gmail or other Email Apps");
                                }

                                break;

                            }
                            // Identical to the bug-report case except for the subject line, which
                            // lets the two kinds of message be told apart.
                            case 15: {

                                try {
                                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@sketchapp.example"});
                                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Pencil Sketch Amoled Feedback");
                                    context.startActivity(emailIntent);


                                } catch (ActivityNotFoundException ex) {
                                    DialogHelper.instance.showAlert(context, "Pleas install Gmail or other Email Apps");
                                }

                                break;

                            }

                        }
                    }


            });



        }

        /**
         * The layout is inflated with attachToRoot false because RecyclerView attaches item views
         * itself. The view type is ignored, so every position gets the same card layout.
         */
        @Override
        public DashboardHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.singelitem_dashboard, viewGroup, false);
            return new DashboardHolder(v);
        }

        /**
         * Returning the position makes each position its own view type, so a holder is only ever
         * recycled for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * The count comes from the item list, so extra items beyond position 15 still show cards.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Caches the title view and the card view; the card's click listener is replaced on every
         * bind.
         */
        public class DashboardHolder extends RecyclerView.ViewHolder{

            TextView title;
            View card;
            public DashboardHolder(View itemView) {
                super(itemView);
                title= itemView.findViewById(R.id.txt);
                card = itemView.findViewById(R.id.cv);


            }
        }

        /**
         * Written only in case 4 of the click handler and kept between clicks; no other method
         * reads it.
         */
        Uri photoUri;

    }
