/*
 * Shows one sound chosen in A_Main and lets the user make it the default alarm, notification or
 * phone ringtone, or one contact's ringtone. onCreate reads the position, the raw resource id and
 * the display name from the starting intent's string extras, sets up the ad and MobileCore slider
 * layout and styles the labels. Each set-as path first uses copyStream to copy the raw resource to
 * "Sound Board Sounds/<soundName>.mp3" under external storage, then registers or links that file.
 * The contact path is split: postaviKontaktRingtone starts a contact picker with request code 7,
 * and onActivityResult does the copy and the update when the picker returns.
 */
package max.birds.sounds;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class A_Single extends Activity{
	private int position;
	String appName,appId,appAuthor;
	/**
	 * Display name from the "Name" extra; it is the title text, the stem of the copied file's
	 * name, the MediaStore title and the first word of every toast.
	 */
	private String soundName;
	Button backButton;
	/**
	 * URI of the row inserted by the latest set-as call; RingtoneManager stores this URI as the
	 * default.
	 */
	private Uri ringTone;
	/**
	 * Raw resource id parsed in onCreate; every copy opens this resource, so onCreate must run
	 * before any button handler.
	 */
	private int resID;
	private AdView adView;

		 /**
		  * Copies input to output in chunks of up to 1 MiB until read returns -1; each write
		  * passes bytesRead, so a short last chunk writes no stale buffer bytes. Neither stream is
		  * closed here; the callers close both.
		  */
		 private static void copyStream(InputStream input, OutputStream output)
		                throws IOException
		        {
		                byte[] buffer = new byte[1024 * 1024]; // Adjust if you want
		                int bytesRead;
		                while ((bytesRead = input.read(buffer)) != -1)
		                {
		                        output.write(buffer, 0, bytesRead);
		                }
		        }

		/**
		 * Opens A_About; overridePendingTransition has to come right after startActivity to
		 * replace that transition's default animation.
		 */
		public void aboutApp(View view) {
			Intent atSettings = new Intent(getApplicationContext(),
					A_About.class);
			startActivity(atSettings);
			overridePendingTransition(R.anim.e_enter, R.anim.ex_exit);
		}
		
		/**
		 * Only request code 7 with RESULT_OK does any work; a cancelled pick or any other code
		 * falls through to break.
		 */
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);

	        switch (requestCode) {
	        // contact picked in postaviKontaktRingtone
	        case 7:
	        	if (resultCode == RESULT_OK) {
	        		final Uri uri = data.getData();
	        		// Last path segment of the picked URI, e.g. a URI ending in /42 gives "42"; it
	        		// goes into values under Photo.RAW_CONTACT_ID below.
	        		String selectedContactId = uri.getLastPathSegment();

	        		File sdCard = Environment.getExternalStorageDirectory();
	        		File musicDirectory = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
	        		// mkdirs returns false when the folder already exists; the result is not
	        		// checked, so the copy goes ahead either way.
	        		musicDirectory.mkdirs();

	        		try {
	        			// Same path the other set-as methods use, so a later copy of the same
	        			// sound overwrites this file.
	        			File output = new File(musicDirectory, soundName + ".mp3");
	        			OutputStream outputStream = new FileOutputStream(output);
	        			InputStream inputStream = getResources().openRawResource(resID);
	        			copyStream(inputStream, outputStream);
	        			inputStream.close();
	        			outputStream.flush();
	        			outputStream.close();

	        			// managedQuery hands the cursor to the activity, which manages its
	        			// lifecycle, so it is not closed here.
	        			final Cursor cursor = managedQuery(uri, null, null, null, null);

	        			// An empty cursor skips the update and both toasts, even though the file
	        			// has already been copied.
	        			if (cursor.moveToFirst()) { // True if the cursor is not empty
	        				final String name = cursor.getString(cursor
	        						.getColumnIndexOrThrow(Contacts.DISPLAY_NAME));

	        				final String contactId = cursor.getString(cursor
	        						.getColumnIndexOrThrow(Contacts._ID));

	        				// The contact row is addressed by the _ID column read back from the
	        				// cursor.
	        				Uri updateUri = Uri.withAppendedPath(
	        						ContactsContract.Contacts.CONTENT_URI, contactId);

	        				ContentValues values = new ContentValues();

	        				values.put(Contacts.Photo.RAW_CONTACT_ID, selectedContactId);

	        				// CUSTOM_RINGTONE gets the file path of the copy, not the MediaStore
	        				// content URI that the other methods use.
	        				values.put(Contacts.CUSTOM_RINGTONE, output.getAbsolutePath());

	        				getContentResolver().update(updateUri, values, null, null);

	        				Context context = getApplicationContext();
	        				// Reads as "<soundName> <set_as_contact_ringtone> <for_contact>
	        				// <contact name>", with the two middle strings taken from resources.
	        				CharSequence text01 = soundName  + " " + getApplicationContext().getResources().getString(R.string.set_as_contact_ringtone) + " " + getApplicationContext().getResources().getString(R.string.for_contact) + " " + name;
	        				int duration = Toast.LENGTH_LONG;

	        				Toast toast = Toast.makeText(context, text01, duration);
	        				toast.show();

	        			}

	        		} 
	        		catch (Exception e) {
	        			// Any exception from the copy, the query or the update lands here; a file
	        			// that was already written stays on disk.
	        			Toast.makeText(getApplicationContext(), soundName + " " + getApplicationContext().getResources().getString(R.string.not_set), Toast.LENGTH_LONG).show();
	        		}
	        	}
	        	break;
	        default:
	        	break;
	        }
	}


		@Override
		public void onBackPressed() {
			// Uses the same back animation pair as BackClickListener and AboutCloseListener.
			super.onBackPressed();
			overridePendingTransition(R.anim.e_back, R.anim.ex_back);

		}

		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
	        // MobileCore must be initialised before its slider sets R.layout.other as the content
	        // view, and that must happen before any findViewById below, or those lookups return
	        // null.
	        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION);
	        MobileCore.getSlider().setContentViewWithSlider(this, R.layout.other);
			
			// The banner is built in code at medium-rectangle size and added to the adMob
			// LinearLayout at full width before the ad request goes out.
			adView = new AdView(this);
		    adView.setAdUnitId("YOUR_AD_UNIT_ID");
		    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		    LinearLayout layout = (LinearLayout)findViewById(R.id.adMob);
		    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    layout.addView(adView, params);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);
			 
			 Intent startingIntent = getIntent();
			    // Both extras arrive as strings; a missing or non-numeric value makes
			    // Integer.valueOf throw, and onCreate fails.
			    position=Integer.valueOf(startingIntent.getStringExtra("POZICIJA"));
			    resID=Integer.valueOf(startingIntent.getStringExtra("resID"));
			    soundName=startingIntent.getStringExtra("Name");
				backButton=(Button)findViewById(R.id.backButton);
				appAuthor=getResources().getString(R.string.App_author);
				
				// tv_s and nazivPlayer below look up the same R.id.title view; setSelected(true)
				// is what lets marquee text scroll.
				TextView tv_s=(TextView)findViewById(R.id.title);
				tv_s.setSelected(true);
	
				appName=getResources().getString(R.string.app_name);
				appId=getResources().getString(R.string.app_id);
				 
				// createFromAsset throws if the font asset is missing; this one Typeface is shared
				// by the title and four labels.
				Typeface tf = Typeface.createFromAsset(getAssets(), "ttf/Aller_Lt.ttf");
				TextView nazivPlayer=(TextView)findViewById(R.id.title);
				nazivPlayer.setSelected(true);
				nazivPlayer.setTypeface(tf);
				nazivPlayer.setText(soundName);
				
				TextView txt = (TextView) findViewById(R.id.textView1);
				txt.setTypeface(tf);
				
				TextView txt1 = (TextView) findViewById(R.id.TextView01);
				txt1.setTypeface(tf);
				
				TextView txt2 = (TextView) findViewById(R.id.TextView02);
				txt2.setTypeface(tf);
				
				TextView txt3 = (TextView) findViewById(R.id.TextView03);
				txt3.setTypeface(tf);
				
			     backButton.setOnClickListener( new BackClickListener(this));
			 }
		 
		 
			/**
			 * Copies the sound, replaces any MediaStore row that has the same file path with a new
			 * row, and makes that row the default alarm sound.
			 */
			public void postaviAlarmTone(View view) {
				 	File sdCard = Environment.getExternalStorageDirectory();
				 	File musicDirectory = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
					 		musicDirectory.mkdirs();
				   try {
					   File output = new File(musicDirectory, soundName + ".mp3");
					   OutputStream outputStream = new FileOutputStream(output);
						InputStream inputStream = getResources().openRawResource(resID);
						copyStream(inputStream, outputStream);
						inputStream.close();
					    outputStream.flush();
					    outputStream.close();
					    // All four IS_ flags are true in every set-as method, so the row shows up
					    // in each system tone list, whichever method created it.
					    ContentValues newSoundDetails = new ContentValues();
					    newSoundDetails.put(MediaStore.MediaColumns.DATA, output.getAbsolutePath());
					    newSoundDetails.put(MediaStore.MediaColumns.TITLE, soundName);
					    newSoundDetails.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
					    newSoundDetails.put(MediaStore.Audio.Media.ARTIST, "");
					    newSoundDetails.put(MediaStore.Audio.Media.IS_RINGTONE, true);
					    newSoundDetails.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
					    newSoundDetails.put(MediaStore.Audio.Media.IS_ALARM, true);
					    newSoundDetails.put(MediaStore.Audio.Media.IS_MUSIC, true);

					    // getContentUriForPath chooses the internal or external audio table from
					    // the path; an external storage path gives the external one.
					    Uri baseuri = MediaStore.Audio.Media.getContentUriForPath(output.getAbsolutePath()); 

					    // Deleting rows with this DATA path before inserting keeps repeated taps
					    // from stacking duplicate entries for the one file.
					    getContentResolver().delete(baseuri,
					                MediaStore.MediaColumns.DATA + "=?",
					                new String[] { output.getAbsolutePath() });
					    
					    ringTone = getContentResolver().insert(baseuri, newSoundDetails);
					    // Any exception from the copy, the MediaStore or this call ends in the
					    // catch below, whose toast says that the sound could not be set.
					    RingtoneManager.setActualDefaultRingtoneUri(A_Single.this, RingtoneManager.TYPE_ALARM, ringTone);
						Context context = getApplicationContext();
						CharSequence text1 = soundName  + " " + getApplicationContext().getResources().getString(R.string.set_as_alarm);
					    int duration1 = Toast.LENGTH_LONG;
					    Toast toast1 = Toast.makeText(context, text1, duration1);
					    toast1.show();
				        } 
					   catch (Exception e) {
						   Toast.makeText(getApplicationContext(), soundName + " " + getApplicationContext().getResources().getString(R.string.not_set), Toast.LENGTH_LONG).show();
					   }
			}
		 
			/**
			 * Only starts the contact picker; the request code 7 here must match the case in
			 * onActivityResult, which does the copy and the update.
			 */
			public void postaviKontaktRingtone(View view) {

				  Intent i1 = new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);
				   startActivityForResult(i1, 7);
			}
			
		/**
		 * Same copy, delete and insert steps as postaviAlarmTone; only the tone type and the toast
		 * text differ.
		 */
		public void postaviNotificationTone(View view) {
				 	File sdCard = Environment.getExternalStorageDirectory();
				 	File musicDirectory = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
					 		musicDirectory.mkdirs();
			   try {
					   File output = new File(musicDirectory, soundName + ".mp3");
					   OutputStream outputStream = new FileOutputStream(output);
						InputStream inputStream = getResources().openRawResource(resID);
						copyStream(inputStream, outputStream);
						inputStream.close();
					    outputStream.flush();
					    outputStream.close();
					    ContentValues newSoundDetails = new ContentValues();
					    newSoundDetails.put(MediaStore.MediaColumns.DATA, output.getAbsolutePath());
					    newSoundDetails.put(MediaStore.MediaColumns.TITLE, soundName);
					    newSoundDetails.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
					    newSoundDetails.put(MediaStore.Audio.Media.ARTIST, "");
					    newSoundDetails.put(MediaStore.Audio.Media.IS_RINGTONE, true);
					    newSoundDetails.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
					    newSoundDetails.put(MediaStore.Audio.Media.IS_ALARM, true);
					    newSoundDetails.put(MediaStore.Audio.Media.IS_MUSIC, true);

					    Uri baseuri = MediaStore.Audio.Media.getContentUriForPath(output.getAbsolutePath()); 

					    getContentResolver().delete(baseuri,
					                MediaStore.MediaColumns.DATA + "=?",
					                new String[] { output.getAbsolutePath() });
					    
					    ringTone = getContentResolver().insert(baseuri, newSoundDetails);
					    RingtoneManager.setActualDefaultRingtoneUri(A_Single.this, RingtoneManager.TYPE_NOTIFICATION, ringTone);
						Context context = getApplicationContext();
						CharSequence text3 = soundName  + " " + getApplicationContext().getResources().getString(R.string.set_as_notification);
					    int duration3 = Toast.LENGTH_LONG;
					    Toast toast3 = Toast.makeText(context, text3, duration3);
					    toast3.show();
				        } 
					   catch (Exception e) {
						   Toast.makeText(getApplicationContext(), soundName + " " + getApplicationContext().getResources().getString(R.string.not_set), Toast.LENGTH_LONG).show();
					   }

		}
			/**
			 * Same steps again for the default phone ringtone; only this method's success toast
			 * uses LENGTH_SHORT.
			 */
			public void postaviRingtone(View view) {
				 	File sdCard = Environment.getExternalStorageDirectory();
				 	File musicDirectory = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
					 		musicDirectory.mkdirs();
				 try {
					   File output = new File(musicDirectory, soundName + ".mp3");
					   OutputStream outputStream = new FileOutputStream(output);
						InputStream inputStream = getResources().openRawResource(resID);
						copyStream(inputStream, outputStream);
						inputStream.close();
					    outputStream.flush();
					    outputStream.close();
					    
					    ContentValues newSoundDetails = new ContentValues();
					    newSoundDetails.put(MediaStore.MediaColumns.DATA, output.getAbsolutePath());
					    newSoundDetails.put(MediaStore.MediaColumns.TITLE, soundName);
					    newSoundDetails.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
					    newSoundDetails.put(MediaStore.Audio.Media.ARTIST, "");
					    newSoundDetails.put(MediaStore.Audio.Media.IS_RINGTONE, true);
					    newSoundDetails.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
					    newSoundDetails.put(MediaStore.Audio.Media.IS_ALARM, true);
					    newSoundDetails.put(MediaStore.Audio.Media.IS_MUSIC, true);

					    Uri baseuri = MediaStore.Audio.Media.getContentUriForPath(output.getAbsolutePath()); 

					    getContentResolver().delete(baseuri,
					                MediaStore.MediaColumns.DATA + "=?",
					                new String[] { output.getAbsolutePath() });
					    
					    ringTone = getContentResolver().insert(baseuri, newSoundDetails);
					    // Writing a default tone needs permission to write system settings;
					    // without it this call throws and the catch shows the not_set toast.
					    RingtoneManager.setActualDefaultRingtoneUri(A_Single.this, RingtoneManager.TYPE_RINGTONE, ringTone);
					    
						Context context = getApplicationContext();
						CharSequence text0 = soundName + " " + getApplicationContext().getResources().getString(R.string.set_as_ringtone);
					    int duration0 = Toast.LENGTH_SHORT;
					    Toast toast0 = Toast.makeText(context, text0, duration0);
					    toast0.show();
				        } 
					   catch (Exception e) {
						   Toast.makeText(getApplicationContext(), soundName + " " + getApplicationContext().getResources().getString(R.string.not_set), Toast.LENGTH_LONG).show();
					   }
						 }
				     	


		}
