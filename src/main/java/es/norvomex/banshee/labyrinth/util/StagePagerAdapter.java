/*
 * Supplies the four pages of the stage-selection pager, each inflated from its own layout and
 * filled in from saved progress for the current mode and difficulty. instantiateItem inflates a
 * page, adds it to the pager and hands it to populateStagePage. That method enables stage buttons
 * whose predecessor has a rating, shows star images for rated stages, attaches a
 * StageClickListener carrying each stage's number, and labels the mode and difficulty. Because
 * getItemPosition always reports POSITION_NONE, refreshScores makes the pager discard and rebuild
 * every page, and fresh inflation is what keeps labels and buttons current. Ad events are received
 * too, and only logged.
 */
package es.norvomex.banshee.labyrinth.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import es.norvomex.banshee.labyrinth.R;

public class StagePagerAdapter extends PagerAdapter implements AdListener {

	/**
	 * Hosting activity, used for inflation, settings and resources, and by StageClickListener to
	 * start a stage and finish itself.
	 */
	Activity activity;
		
	public StagePagerAdapter(Activity a) {

		activity = a;

	}

	@Override
	public int getCount() {

		// Four pages, one per layout and per group of six stages named 1-x to 4-x in
		// populateStagePage.
		return 4;

	}

	@Override
	public Object instantiateItem(View collection, int position) {

		// Stays 0 only for a position outside 0 to 3, which getCount rules out.
		int layout = 0;
		
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
		switch (position) {
			case 0:	
				layout = R.layout.play_activity_1;
				break;
				
			case 1:
				layout = R.layout.play_activity_2;
				break;
				
			case 2:
				layout = R.layout.play_activity_3;
				break;
				
			case 3:
				layout = R.layout.play_activity_4;
				break;				
		}		

		View view = inflater.inflate(layout, null);

		// The layout id doubles as the tag, so findViewWithTag below matches this root view itself
		// and populateStagePage can switch on the id.
		view.setTag(layout);

		((ViewPager) collection).addView(view, 0);
		
		populateStagePage(view.findViewWithTag(layout), layout);
		
		// The view itself is the page key, which is why isViewFromObject compares by identity and
		// destroyItem casts it back to a View.
		return view;
	}

	// Pages are always rebuilt so that stage progress is refreshed
	@Override
	public int getItemPosition(Object object) {

		return POSITION_NONE;

	}

	@Override
	public void destroyItem(View collection, int position, Object view) {

		View pagerView = (View) view;

		((ViewPager) collection).removeView(pagerView);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return (view == (View) object);

	}

	/**
	 * Rebuilds the pages, so times recorded in a stage show on return.
	 */
	public void refreshScores() {

		// The pager then asks getItemPosition about each page; POSITION_NONE makes it destroy and
		// reinstantiate all of them, rerunning populateStagePage with the latest ratings.
		notifyDataSetChanged();

	}

	@Override
	public Parcelable saveState() {

		// Nothing is saved for the adapter; pages are rebuilt from stored progress when
		// instantiated again.
		return null;
	}
	
	/**
	 * Each case looks up one page's buttons and star images, then wires progress and listeners.
	 * Stage numbers run 1 to 24 as (group − 1) × 6 + index, so "3-2" is (3 − 1) × 6 + 2 = 14.
	 */
	private void populateStagePage(View view, int layout) {
		
		switch (layout) {

			case R.layout.play_activity_1: {
	
				Button stage1 = (Button) view.findViewById(R.id.stage1);
				Button stage2 = (Button) view.findViewById(R.id.stage2);
				Button stage3 = (Button) view.findViewById(R.id.stage3);
				Button stage4 = (Button) view.findViewById(R.id.stage4);
				Button stage5 = (Button) view.findViewById(R.id.stage5);
				Button stage6 = (Button) view.findViewById(R.id.stage6);
				Button stage7 = (Button) view.findViewById(R.id.stage7);
				
				ImageView stageStars1 = (ImageView) view.findViewById(R.id.stage_stars1);
				ImageView stageStars2 = (ImageView) view.findViewById(R.id.stage_stars2);
				ImageView stageStars3 = (ImageView) view.findViewById(R.id.stage_stars3);
				ImageView stageStars4 = (ImageView) view.findViewById(R.id.stage_stars4);
				ImageView stageStars5 = (ImageView) view.findViewById(R.id.stage_stars5);
				ImageView stageStars6 = (ImageView) view.findViewById(R.id.stage_stars6);
				ImageView stageStars7 = (ImageView) view.findViewById(R.id.stage_stars7);		

				// Stage 1-1 names itself as previous, so this call enables its button only once
				// 1-1 already has a rating.
				updateStage(stage1, stage2, stageStars1, "1-1", "1-1");
				updateStage(stage2, stage3, stageStars2, "1-2", "1-1");
				updateStage(stage3, stage4, stageStars3, "1-3", "1-2");
				updateStage(stage4, stage5, stageStars4, "1-4", "1-3");
				updateStage(stage5, stage6, stageStars5, "1-5", "1-4");
				// If this layout has no stage7 button, the lookup gives null and updateStage just
				// skips unlocking it.
				updateStage(stage6, stage7, stageStars6, "1-6", "1-5");

				// Only buttons that exist get a listener; this number reaches LabyrinthActivity as
				// the "stage" extra.
				setStageListener(stage1, 1);
				setStageListener(stage2, 2);
				setStageListener(stage3, 3);
				setStageListener(stage4, 4);
				setStageListener(stage5, 5);
				setStageListener(stage6, 6);
				
				break;				
			}
				
			case R.layout.play_activity_2: {
			
				// Page 1 also looks up stage7, as the button unlocked after 1-6.
				Button stage7 = (Button) view.findViewById(R.id.stage7);
				Button stage8 = (Button) view.findViewById(R.id.stage8);
				Button stage9 = (Button) view.findViewById(R.id.stage9);
				Button stage10 = (Button) view.findViewById(R.id.stage10);
				Button stage11 = (Button) view.findViewById(R.id.stage11);
				Button stage12 = (Button) view.findViewById(R.id.stage12);
				Button stage13 = (Button) view.findViewById(R.id.stage13);
				Button stage14 = (Button) view.findViewById(R.id.stage14);
				
				ImageView stageStars7 = (ImageView) view.findViewById(R.id.stage_stars7);
				ImageView stageStars8 = (ImageView) view.findViewById(R.id.stage_stars8);
				ImageView stageStars9 = (ImageView) view.findViewById(R.id.stage_stars9);
				ImageView stageStars10 = (ImageView) view.findViewById(R.id.stage_stars10);
				ImageView stageStars11 = (ImageView) view.findViewById(R.id.stage_stars11);
				ImageView stageStars12 = (ImageView) view.findViewById(R.id.stage_stars12);
				ImageView stageStars13 = (ImageView) view.findViewById(R.id.stage_stars13);			

				// Each page's first stage takes the last stage of the previous group as
				// predecessor, so 2-1 opens once 1-6 is rated although 1-6 sits on page 1.
				updateStage(stage7, stage8, stageStars7, "2-1", "1-6");
				updateStage(stage8, stage9, stageStars8, "2-2", "2-1");
				updateStage(stage9, stage10, stageStars9, "2-3", "2-2");
				updateStage(stage10, stage11, stageStars10, "2-4", "2-3");
				updateStage(stage11, stage12, stageStars11, "2-5", "2-4");
				updateStage(stage12, stage13, stageStars12, "2-6", "2-5");
				
				setStageListener(stage7, 7);
				setStageListener(stage8, 8);
				setStageListener(stage9, 9);
				setStageListener(stage10, 10);
				setStageListener(stage11, 11);
				setStageListener(stage12, 12);
				
				break;
			}
				
			case R.layout.play_activity_3: {
			
				Button stage13 = (Button) view.findViewById(R.id.stage13);
				Button stage14 = (Button) view.findViewById(R.id.stage14);
				Button stage15 = (Button) view.findViewById(R.id.stage15);
				Button stage16 = (Button) view.findViewById(R.id.stage16);
				Button stage17 = (Button) view.findViewById(R.id.stage17);
				Button stage18 = (Button) view.findViewById(R.id.stage18);
				Button stage19 = (Button) view.findViewById(R.id.stage19);
				Button stage20 = (Button) view.findViewById(R.id.stage20);
				
				ImageView stageStars13 = (ImageView) view.findViewById(R.id.stage_stars13);
				ImageView stageStars14 = (ImageView) view.findViewById(R.id.stage_stars14);
				ImageView stageStars15 = (ImageView) view.findViewById(R.id.stage_stars15);
				ImageView stageStars16 = (ImageView) view.findViewById(R.id.stage_stars16);
				ImageView stageStars17 = (ImageView) view.findViewById(R.id.stage_stars17);
				ImageView stageStars18 = (ImageView) view.findViewById(R.id.stage_stars18);
				ImageView stageStars19 = (ImageView) view.findViewById(R.id.stage_stars19);	

				updateStage(stage13, stage14, stageStars13, "3-1", "2-6");
				updateStage(stage14, stage15, stageStars14, "3-2", "3-1");
				updateStage(stage15, stage16, stageStars15, "3-3", "3-2");
				updateStage(stage16, stage17, stageStars16, "3-4", "3-3");
				updateStage(stage17, stage18, stageStars17, "3-5", "3-4");
				updateStage(stage18, stage19, stageStars18, "3-6", "3-5");
			
				setStageListener(stage13, 13);
				setStageListener(stage14, 14);
				setStageListener(stage15, 15);
				setStageListener(stage16, 16);
				setStageListener(stage17, 17);
				setStageListener(stage18, 18);

				break;
			}


			case R.layout.play_activity_4: {

				Button stage19 = (Button) view.findViewById(R.id.stage19);
				Button stage20 = (Button) view.findViewById(R.id.stage20);
				Button stage21 = (Button) view.findViewById(R.id.stage21);
				Button stage22 = (Button) view.findViewById(R.id.stage22);
				Button stage23 = (Button) view.findViewById(R.id.stage23);
				Button stage24 = (Button) view.findViewById(R.id.stage24);

				ImageView stageStars19 = (ImageView) view.findViewById(R.id.stage_stars19);
				ImageView stageStars20 = (ImageView) view.findViewById(R.id.stage_stars20);
				ImageView stageStars21 = (ImageView) view.findViewById(R.id.stage_stars21);
				ImageView stageStars22 = (ImageView) view.findViewById(R.id.stage_stars22);
				ImageView stageStars23 = (ImageView) view.findViewById(R.id.stage_stars23);
				ImageView stageStars24 = (ImageView) view.findViewById(R.id.stage_stars24);

				updateStage(stage19, stage20, stageStars19, "4-1", "3-6");
				updateStage(stage20, stage21, stageStars20, "4-2", "4-1");
				updateStage(stage21, stage22, stageStars21, "4-3", "4-2");
				updateStage(stage22, stage23, stageStars22, "4-4", "4-3");
				updateStage(stage23, stage24, stageStars23, "4-5", "4-4");
				// Stage 4-6 is last, so its own button is passed as the next one; a rating on 4-6
				// just enables that same button.
				updateStage(stage24, stage24, stageStars24, "4-6", "4-5");

				setStageListener(stage19, 19);
				setStageListener(stage20, 20);
				setStageListener(stage21, 21);
				setStageListener(stage22, 22);
				setStageListener(stage23, 23);
				setStageListener(stage24, 24);

				break;				
			}
		}

		// Loaded from assets on every page build and applied to both labels.
		Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "font/Plok.ttf");

		TextView mode = (TextView) view.findViewById(R.id.mode);
		TextView difficulty = (TextView) view.findViewById(R.id.difficulty);

		String text = "";

		// Either label may be missing from a layout, so each is null-checked. The name is appended
		// to the inflated label text, and since each rebuild inflates a fresh view it is never
		// added twice. A mode other than 0 or 1 keeps the text but still sets the font.
		if (mode != null) {

			switch(GameHelper.getIntSetting(activity, "mode")) {

				case 0:
					text = mode.getText() + " " + activity.getString(R.string.normal);
					mode.setText(text);
					break;

				case 1:
					text = mode.getText() + " " + activity.getString(R.string.mirror);	
					mode.setText(text);
					break;
			}
	
			mode.setTypeface(typeface);
		}

		if (difficulty != null) {

			// Difficulty 0 appends the easy string and 1 appends the same normal string used for
			// mode 0; other values leave the text unchanged.
			switch(GameHelper.getIntSetting(activity, "difficulty")) {

				case 0:
					text = difficulty.getText() + " " + activity.getString(R.string.easy);
					difficulty.setText(text);
					break;

				case 1:
					text = difficulty.getText() + " " + activity.getString(R.string.normal);	
					difficulty.setText(text);
					break;
			}

			difficulty.setTypeface(typeface);
		}
		
		// A page may hold any of four ad views; each one found reports to this adapter's logging
		// callbacks.
		AdView adView = (AdView) view.findViewById(R.id.adView1);
		
		if (adView != null)
			adView.setAdListener(this);

		adView = (AdView) view.findViewById(R.id.adView2);
		
		if (adView != null)
			adView.setAdListener(this);

		adView = (AdView) view.findViewById(R.id.adView3);
		
		if (adView != null)
			adView.setAdListener(this);

		adView = (AdView) view.findViewById(R.id.adView4);
		
		if (adView != null)
			adView.setAdListener(this);
	}
	
	// Enables a stage once the stage before it has a rating, and shows its own rating and unlocks the next one
	private void updateStage(Button stageButton, Button nextStageButton, ImageView stars, String numCurrent, String numPrevious) {
		
		// A missing button or star image skips the stage entirely; a null next button only skips
		// the unlock.
		if (stageButton == null || stars == null)
			return;		
		
		// Both lookups pass the stage name with the current mode and difficulty settings; a rating
		// of 0 is treated as not yet rated.
		float previousRating = GameHelper.getStageCellValue(activity, numPrevious, GameHelper.getIntSetting(activity, "mode"), GameHelper.getIntSetting(activity, "difficulty"));
		
		if (previousRating != 0) {
			
			// Buttons are only ever enabled here, never disabled, so one not enabled keeps the
			// state it was inflated with.
			stageButton.setEnabled(true);
		}
		
		// For page 2's call with "2-2" and "2-1": a nonzero 2-1 rating enables stage8, and a
		// nonzero 2-2 rating enables stage9 and shows 2-2's stars on stageStars8.
		float rating = GameHelper.getStageCellValue(activity, numCurrent, GameHelper.getIntSetting(activity, "mode"), GameHelper.getIntSetting(activity, "difficulty"));
		
		if (rating != 0) {
		
			if (nextStageButton != null)
				nextStageButton.setEnabled(true);
	     
			setStarImage(stars, rating);
		}		
	}
	
	private void setStageListener(Button stage, int level) {
		
		if (stage != null)
			stage.setOnClickListener(new StageClickListener(this, level));
		
	}
	
	private void setStarImage(ImageView stars, float rating) {
		
		// getStarCount turns the float rating into a count; 1 to 5 pick the matching starsN
		// drawable and any other count falls to the plain "stars" drawable, all fetched through
		// the cache with the application context.
		switch (GameHelper.getStarCount(rating)) {
			
			case 5:
				stars.setImageDrawable(DrawableCache.getCachedDrawable(activity.getApplicationContext(), "stars5").get());
				break;
				
			case 4:
				stars.setImageDrawable(DrawableCache.getCachedDrawable(activity.getApplicationContext(), "stars4").get());
				break;
				
			case 3:
				stars.setImageDrawable(DrawableCache.getCachedDrawable(activity.getApplicationContext(), "stars3").get());
				break;
				
			case 2:
				stars.setImageDrawable(DrawableCache.getCachedDrawable(activity.getApplicationContext(), "stars2").get());
				break;
				
			case 1:
				stars.setImageDrawable(DrawableCache.getCachedDrawable(activity.getApplicationContext(), "stars1").get());
				break;
				
			default:
				stars.setImageDrawable(DrawableCache.getCachedDrawable(activity.getApplicationContext(), "stars").get());
				break;			
		}
	}

	/**
	 * All five ad callbacks only write a debug log under the "ADMOB:" tag; no page or game state
	 * changes.
	 */
	@Override
	public void onDismissScreen(Ad ad) {
	
		Log.d("ADMOB:", "cerrando el anuncio");
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {

		Log.d("ADMOB:", "no se ha recibido el anuncio (" + error + ")");
	}

	@Override
	public void onLeaveApplication(Ad ad) {

		Log.d("ADMOB:", "inciando aplicación del anuncio");
	}

	@Override
	public void onPresentScreen(Ad ad) {

		Log.d("ADMOB:", "presentando el anuncio");
	}

	@Override
	public void onReceiveAd(Ad ad) {

		Log.d("ADMOB:", "se ha recibido el anuncio");
	}
}
