/*
 * Plays a lesson's audio tracks, chosen through two spinners, with play/pause, previous/next,
 * auto-advance, a seek bar with elapsed and total time, and a dialog showing a lesson image.
 * Picking a lesson in spinBai makes BaiKaiwa load that lesson's resource arrays from DataMusic and
 * DataImageAnswer into currentCau and currentImage, then rebuild spinCau, whose positions index
 * currentCau. _EIsPlay decides what the play button does; next and previous set it before moving a
 * spinner so the selection listeners can tell their own moves from the user's. While a player
 * runs, mHandler reposts mUpdateTimeTask every second to move the seek bar, update the time text
 * and count toward unlocking the answer dialog. Full-screen ads run off two counters, one bumped
 * by spinner selections and one by play clicks.
 */
package miberen.apps.chinacd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	Context mContext;
	Spinner spinBai, spinCau;
	Button btPlay, btPrevious, btNext, btAutoPlay, btRateApp,btNextCd,btViewAnswer;
	Handler mHandler;
	MediaPlayer mediaPlayer;
	SeekBar seekbar;
	TextView tvPlayTime;
	TextView tvFullTime;
	Utilities utils;

	/**
	 * When true, a finished track makes the completion listener call PlayNext; when false,
	 * playback stops and the UI resets. Toggled by btAutoPlay.
	 */
	boolean isAllPlay = true;
	/**
	 * Read by the seek bar listener: while true, a user seek also restarts playback.
	 */
	boolean isReleasePlay = false;
	/**
	 * Tracks which icon the play button shows. Each play click flips it; next and previous force
	 * it true to match the pause icon they set.
	 */
	boolean isPlayButton = false;
	/**
	 * isNext and isPrevious are set while a track change is in progress. isStop means the
	 * selection changed during playback, so the next play click only stops. isPauseing means it
	 * changed while paused, so the next click loads the newly selected track.
	 */
	enum EIsPlay {
		isNew, isPlay, isPause, isNext, isPrevious, isStop, isPauseing
	};

	public EIsPlay _EIsPlay;

	DataMusic dm;
	
	/**
	 * Lesson number parsed from spinBai by BaiKaiwa; 1 to 30 pick their own arrays.
	 */
	int currentBai;
	/**
	 * Audio resource ids for the current lesson; index 0 is listed as R.string.kaiwa and index i
	 * as "i".
	 */
	int currentCau[];
	/**
	 * Image resources for the current lesson; dialogAnswer reads only index 0.
	 */
	int currentImage[];
	DataImageAnswer dia;
	
	//QUANG CAO
	GoogleAds ads;
	private int countAds = 0;
	private int countAds2 = 0;
	private Button btViewDialogVersionPro;
	/**
	 * Rebuilt on every answer button click.
	 */
	private Dialog mDialog = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Init must run first: it finds the views the listeners attach to and sets mContext, which
        // the ads object receives.
        Init();
        OnListenner();
        ads = new GoogleAds(this, mContext, R.id.adsBanner);
    }

	private void OnListenner() {
		spinBai.setOnItemSelectedListener(new OnItemSelectedListener() {

			// When next or previous caused the change during playback, the state goes back to
			// isPlay without a rebuild, because those paths call CreateSpinCau themselves. A
			// change by the user while playing marks isStop. When paused, it marks isPauseing.
			// Both rebuild spinCau for the new lesson.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				if (mediaPlayer != null) {
					try {
						if (mediaPlayer.isPlaying()) {
							if(_EIsPlay!=EIsPlay.isNext && _EIsPlay!=EIsPlay.isPrevious)
							{
								_EIsPlay = EIsPlay.isStop;
								BaiKaiwa();
							}
							else
							{
								_EIsPlay = EIsPlay.isPlay;
							}
						} else {
							_EIsPlay = EIsPlay.isPauseing;
							BaiKaiwa();
						}
					} catch (Exception e) {
					}
				} else {
					// With no player, next and previous return here and skip the ad counter. Any
					// other change, including the first selection at startup, builds spinCau.
					if (_EIsPlay == EIsPlay.isNext
							|| _EIsPlay == EIsPlay.isPrevious) {
						return;
					} else {
						BaiKaiwa();
					}
				}
				ShowQuangCaoTrungGian();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// Uses the same state rules as the lesson spinner but does no rebuild. With no player the
		// state stays as is, and a play click in isNew loads the newly selected position.
		spinCau.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying()) {
						if((_EIsPlay!=EIsPlay.isNext) && (_EIsPlay!=EIsPlay.isPrevious))
						{
							_EIsPlay = EIsPlay.isStop;
						}
						else
							_EIsPlay = EIsPlay.isPlay;
					} else {
						_EIsPlay = EIsPlay.isPauseing;
					}
				}
				ShowQuangCaoTrungGian();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		btPlay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowQuangCaoTrungGian2();
				isPlayButton = !isPlayButton;

				// Init hides next and previous; the first play click reveals them.
				btNext.setVisibility(View.VISIBLE);
				btPrevious.setVisibility(View.VISIBLE);

				if (isPlayButton)
					btPlay.setBackgroundResource(R.drawable.btpause);
				else
					btPlay.setBackgroundResource(R.drawable.btplay);

				// isNext and isPrevious reach here only while a changed track is playing, so they
				// pause like isPlay. isStop releases the player and returns to isNew, so a second
				// click is needed to start the new selection.
				switch (_EIsPlay) {
				case isNew:
					CheckPlayingMusic();
					mediaPlayer = MediaPlayer.create(mContext, currentCau[SoCauHienTaiCuaBaiDo()]);
					_EIsPlay = EIsPlay.isPlay;
					PlayMusic();
					break;
				case isPlay:
					mediaPlayer.pause();
					mHandler.removeCallbacks(mUpdateTimeTask);
					_EIsPlay = EIsPlay.isPause;
					break;
				case isPause:
					mediaPlayer.start();
					// Resume restarts the once-a-second ticks that the pause branch removed.
					mHandler.postDelayed(mUpdateTimeTask, 1000);
					_EIsPlay = EIsPlay.isPlay;
					break;
				case isNext:
					mediaPlayer.pause();
					mHandler.removeCallbacks(mUpdateTimeTask);
					_EIsPlay = EIsPlay.isPause;
					break;
				case isPrevious:
					mediaPlayer.pause();
					mHandler.removeCallbacks(mUpdateTimeTask);
					_EIsPlay = EIsPlay.isPause;
					break;
				case isStop:
					mediaPlayer.stop();
					mHandler.removeCallbacks(mUpdateTimeTask);
					mediaPlayer.release();
					mediaPlayer = null;
					_EIsPlay = EIsPlay.isNew;
					seekbar.setProgress(0);
					break;
				case isPauseing:
					CheckPlayingMusic();
					mediaPlayer = MediaPlayer.create(mContext, currentCau[SoCauHienTaiCuaBaiDo()]);
					_EIsPlay = EIsPlay.isPlay;
					PlayMusic();
					break;
				default:
					mediaPlayer = MediaPlayer.create(mContext, currentCau[SoCauHienTaiCuaBaiDo()]);
					_EIsPlay = EIsPlay.isPlay;
					PlayMusic();
					break;
				}
			}

		});

		btNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Zeroing the counter locks the answer dialog again for the new track.
				countTimeShowAnswer = 0;
				isPlayButton = true;
				PlayNext();
			}
		});
		btPrevious.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				countTimeShowAnswer = 0;
				isPlayButton = true;

				btPlay.setBackgroundResource(R.drawable.btpause);
				// Set before CauTruoc moves a spinner so the selection listeners keep the playing
				// state rather than marking isStop. If there is no previous track, the state is
				// restored from whether the current player still plays.
				_EIsPlay = EIsPlay.isPrevious;

				if (!CauTruoc()) {
					if (mediaPlayer != null) {
						if (mediaPlayer.isPlaying()) {
							_EIsPlay = EIsPlay.isPlay;
						} else {
							_EIsPlay = EIsPlay.isNew;
						}
					} else
						_EIsPlay = EIsPlay.isNew;
				} else {
					CheckPlayingMusic();
					tvPlayTime.setText("00:00");
					mediaPlayer = MediaPlayer.create(mContext, currentCau[SoCauHienTaiCuaBaiDo()]);
					PlayMusic();
				}
			}

		});
		btAutoPlay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				isAllPlay = !isAllPlay;
				if (isAllPlay)
					btAutoPlay.setBackgroundResource(R.drawable.checkbox_press);
				else
					btAutoPlay.setBackgroundResource(R.drawable.checkbox);
			}
		});
		
		seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress is in whole seconds, because SetSeekBar sets max to duration/1000. For
				// example, dragging to 75 seeks to 75000 ms and shows "01:15". The fromUser check
				// keeps the timer's own setProgress calls from seeking.
				if(mediaPlayer!=null)
				{
					if(fromUser){
						mediaPlayer.seekTo(progress*1000);
						tvPlayTime.setText(ShowTime(progress));
						if(isReleasePlay)
						{
							mediaPlayer.start();
						}
					}
				}
			}
		});
		btRateApp.setOnClickListener(new OnClickListener() {
		    public void onClick(View view) {
		        String url = "https://play.google.com/store/apps/details?id=miberen.apps.chinnacd";
		        // Hands the store page URL to whatever activity handles ACTION_VIEW.
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse(url));
		        startActivity(i);
		    }
		});
		btNextCd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds the same intent as btRateApp.
				String url = "https://play.google.com/store/apps/details?id=miberen.apps.chinnacd";
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse(url));
		        startActivity(i);
			}
		});
		btViewAnswer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh dialog is built on each click. It is shown only once countTimeShowAnswer
				// reaches 5, which is five ticks of mUpdateTimeTask since the last reset; before
				// that, a toast appears.
				mDialog = dialogAnswer();
				if(mDialog!=null){
					if(countTimeShowAnswer< 5){
						Toast.makeText(mContext, getString(R.string.thong_bao), Toast.LENGTH_LONG).show();
					}else{
						mDialog.show();
					}
				}
			}
		});
	}

	/**
	 * Every seventh call shows a full banner: counts 1 to 6 do nothing, and 7 shows one and resets
	 * the counter to 0.
	 */
	private void ShowQuangCaoTrungGian() {
		countAds++;
		if(countAds>=7){
			ads.fullBanner(mContext);
			countAds=0;
		}
	}

	/**
	 * Same scheme, driven by play clicks, with a full banner every fourth click.
	 */
	private void ShowQuangCaoTrungGian2() {
		countAds2++;
		if(countAds2>=4){
			ads.fullBanner2(mContext);
			countAds2=0;
		}
	}

	private void Init() {
		// Set first, because adapters, players and ads all take mContext.
		mContext = this;
		mHandler = new Handler();
		utils = new Utilities();
		dm = new DataMusic();

		spinBai = (Spinner) findViewById(R.id.spinBai);
		spinCau = (Spinner) findViewById(R.id.spinCau);
		btPlay = (Button) findViewById(R.id.btPlayPause);
		btPrevious = (Button) findViewById(R.id.btPrevious);
		btPrevious.setVisibility(View.GONE);

		btNext = (Button) findViewById(R.id.btNext);
		btNext.setVisibility(View.GONE);

		btAutoPlay = (Button) findViewById(R.id.btPlayAll);
		btRateApp = (Button) findViewById(R.id.btRateApp);
		seekbar = (SeekBar) findViewById(R.id.seekBar);
		
		tvFullTime = (TextView) findViewById(R.id.tvFullTime);
		tvPlayTime = (TextView) findViewById(R.id.tvTimeRunPlay);

		_EIsPlay = EIsPlay.isNew;
		isAllPlay = true;
		// Stays disabled until SetSeekBar enables it for a loaded track.
		seekbar.setEnabled(false);
		btNextCd = (Button) findViewById(R.id.btNextCd);
		dia = new DataImageAnswer();
		btViewAnswer = (Button) findViewById(R.id.btViewAnswer);
	}

	private void PlayNext() {
		btPlay.setBackgroundResource(R.drawable.btpause);
		// Set before CauTiepTheo so the spinner listeners, which fire after the selection moves,
		// keep playback going instead of marking isStop.
		_EIsPlay = EIsPlay.isNext;
		if (!CauTiepTheo()) {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					_EIsPlay = EIsPlay.isPlay;
				} else {
					_EIsPlay = EIsPlay.isNew;
				}
			} else
				_EIsPlay = EIsPlay.isNew;
		} else {
			CheckPlayingMusic();
			tvPlayTime.setText("00:00");
			// CauTiepTheo has already moved the selection, so this creates the player for the new
			// position.
			mediaPlayer = MediaPlayer.create(mContext, currentCau[SoCauHienTaiCuaBaiDo()]);
			PlayMusic();
		}
	}

	private void CreateSpinCau() {
		BaiKaiwa();
	}

	private int BaiKaiwa() {
		currentBai = SoBaiHienTai();

		// Any lesson number outside 1 to 30 falls back to lesson 1's arrays. The returned value is
		// always dm.bai1[0], and the callers shown ignore it.
		switch (currentBai) {
		case 1:
			currentCau = dm.bai1;
			currentImage = dia.bai1;
			CreateAdapterSpinnerCau();
			break;
		case 2:
			currentCau = dm.bai2;
			currentImage = dia.bai2;
			CreateAdapterSpinnerCau();
			break;
		case 3:
			currentCau = dm.bai3;
			currentImage = dia.bai3;
			CreateAdapterSpinnerCau();
			break;
		case 4:
			currentCau = dm.bai4;
			currentImage = dia.bai4;
			CreateAdapterSpinnerCau();
			break;
		case 5:
			currentCau = dm.bai5;
			currentImage = dia.bai5;
			CreateAdapterSpinnerCau();
			break;
		case 6:
			currentCau = dm.bai6;
			currentImage = dia.bai6;
			CreateAdapterSpinnerCau();
			break;
		case 7:
			currentCau = dm.bai7;
			currentImage = dia.bai7;
			CreateAdapterSpinnerCau();
			break;
		case 8:
			currentCau = dm.bai8;
			currentImage = dia.bai8;
			CreateAdapterSpinnerCau();
			break;
		case 9:
			currentCau = dm.bai9;
			currentImage = dia.bai9;
			CreateAdapterSpinnerCau();
			break;
		case 10:
			currentCau = dm.bai10;
			currentImage = dia.bai10;
			CreateAdapterSpinnerCau();
			break;
		case 11:
			currentCau = dm.bai11;
			currentImage = dia.bai11;
			CreateAdapterSpinnerCau();
			break;
		case 12:
			currentCau = dm.bai12;
			currentImage = dia.bai12;
			CreateAdapterSpinnerCau();
			break;
		case 13:
			currentCau = dm.bai13;
			currentImage = dia.bai13;
			CreateAdapterSpinnerCau();
			break;
		case 14:
			currentCau = dm.bai14;
			currentImage = dia.bai14;
			CreateAdapterSpinnerCau();
			break;
		case 15:
			currentCau = dm.bai15;
			currentImage = dia.bai15;
			CreateAdapterSpinnerCau();
			break;
		case 16:
			currentCau = dm.bai16;
			currentImage = dia.bai16;
			CreateAdapterSpinnerCau();
			break;
		case 17:
			currentCau = dm.bai17;
			currentImage = dia.bai17;
			CreateAdapterSpinnerCau();
			break;
		case 18:
			currentCau = dm.bai18;
			currentImage = dia.bai18;
			CreateAdapterSpinnerCau();
			break;
		case 19:
			currentCau = dm.bai19;
			currentImage = dia.bai19;
			CreateAdapterSpinnerCau();
			break;
		case 20:
			currentCau = dm.bai20;
			currentImage = dia.bai20;
			CreateAdapterSpinnerCau();
			break;
		case 21:
			currentCau = dm.bai21;
			currentImage = dia.bai21;
			CreateAdapterSpinnerCau();
			break;
		case 22:
			currentCau = dm.bai22;
			currentImage = dia.bai22;
			CreateAdapterSpinnerCau();
			break;
		case 23:
			currentCau = dm.bai23;
			currentImage = dia.bai23;
			CreateAdapterSpinnerCau();
			break;
		case 24:
			currentCau = dm.bai24;
			currentImage = dia.bai24;
			CreateAdapterSpinnerCau();
			break;
		case 25:
			currentCau = dm.bai25;
			currentImage = dia.bai25;
			CreateAdapterSpinnerCau();
			break;
		case 26:
			currentCau = dm.bai26;
			currentImage = dia.bai26;
			CreateAdapterSpinnerCau();
			break;
		case 27:
			currentCau = dm.bai27;
			currentImage = dia.bai27;
			CreateAdapterSpinnerCau();
			break;
		case 28:
			currentCau = dm.bai28;
			currentImage = dia.bai28;
			CreateAdapterSpinnerCau();
			break;
		case 29:
			currentCau = dm.bai29;
			currentImage = dia.bai29;
			CreateAdapterSpinnerCau();
			break;
		case 30:
			currentCau = dm.bai30;
			currentImage = dia.bai30;
			CreateAdapterSpinnerCau();
			break;
		default:
			currentCau = dm.bai1;
			currentImage = dia.bai1;
			CreateAdapterSpinnerCau();
			break;
		}
		return dm.bai1[0];
	}

	private void CreateAdapterSpinnerCau() {
		// Spinner Drop down elements
		List<String> list = new ArrayList<String>();

		// A lesson of length 4 gives [R.string.kaiwa, "1", "2", "3"]. Setting a new adapter moves
		// the selection back to the first entry.
		for (int i = 0; i < currentCau.length; i++) {
			if (i == 0) {
				list.add(getString(R.string.kaiwa));
			} else {
				list.add("" + i);
			}
		}

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,
				android.R.layout.simple_spinner_item, list);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinCau.setAdapter(dataAdapter);
	}

	private int SoBaiHienTai() {
		String keyString = String.valueOf(spinBai.getSelectedItem());
		Log.v("MINNANO", keyString);
		// Entries in spinBai must be numeric text; anything else makes Integer.valueOf throw
		// NumberFormatException.
		return Integer.valueOf(keyString);
	}

	private int SoCauHienTaiCuaBaiDo() {
		String keyString = String.valueOf(spinCau.getSelectedItem());
		int key;
		// Maps the label back to its index: the R.string.kaiwa label is 0 and "3" is 3, so the
		// result indexes currentCau directly.
		if (keyString.equals(getString(R.string.kaiwa))) {
			key = 0;
		} else
			key = Integer.valueOf(keyString);
		return key;
	}

	private void PlayMusic() {
		// Expects mediaPlayer to hold the player just created for the selected position.
		mediaPlayer.start();
		SetSeekBar();
		// Removing before posting keeps a single chain of ticks running.
		mHandler.removeCallbacks(mUpdateTimeTask);
		mHandler.postDelayed(mUpdateTimeTask, 1000);
		mediaPlayer.setOnCompletionListener(new musicCompletionListener());
		// Stores the index minus one, or -1 for entry 0; for example, entry "3" gives 2.
		int checkCau = SoCauHienTaiCuaBaiDo();
		if (checkCau == 0) {
			baiDangChayHienTai = -1;
		} else {
			baiDangChayHienTai = checkCau - 1;
		}
	}

	/**
	 * Releases any player, stopping it first if it plays. Returns true only when a playing player
	 * was stopped. Callers assign a new player right after, so the field is not cleared here.
	 */
	private boolean CheckPlayingMusic() {
		if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
			mediaPlayer.stop();
			mediaPlayer.release();
			return true;
		}
		if (mediaPlayer != null)
			mediaPlayer.release();
		return false;
	}

	private boolean CauTiepTheo() {
		// At the last entry of a lesson the index passes the end. For example, lesson 2 with 5
		// tracks at entry 4 gives 5 >= 5, so the selection moves to position 2. The rebuild then
		// resets spinCau to that lesson's entry 0.
		int soCauTiepTheo = SoCauHienTaiCuaBaiDo() + 1;
		if (soCauTiepTheo >= currentCau.length) {
			// Position currentBai is the entry after the current one only while spinBai lists its
			// numbers in order from 1, so position equals number minus one. Advancing stops at the
			// last lesson, 30.
			if (currentBai >= 30) {
				return false;
			}
			spinBai.setSelection(currentBai);
			CreateSpinCau();
		} else {
			spinCau.setSelection(soCauTiepTheo);
		}
		return true;
	}

	/**
	 * Each run reposts itself after a second, so the chain lasts until removeCallbacks. Each run
	 * adds one to countTimeShowAnswer.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			if (mediaPlayer != null) {

				try {
					int currentDuration = mediaPlayer.getCurrentPosition() / 1000;
					
					seekbar.setProgress(currentDuration);
					countTimeShowAnswer ++;
					tvPlayTime.setText(ShowTime(currentDuration));
					Log.v("Hoai", mediaPlayer.getCurrentPosition()+":"+utils.milliSecondsToTimer(mediaPlayer.getCurrentPosition()));
					
					mHandler.postDelayed(mUpdateTimeTask, 1000);

				} catch (Exception e) {
					mediaPlayer = null;
					mHandler.removeCallbacks(mUpdateTimeTask);
				}
			}else
			{
				// No repost happens here, so the chain ends.
				Toast.makeText(mContext, "nullllll", Toast.LENGTH_LONG).show();
			}

		}
	};
	int countTimeShowAnswer = 0;
	int baiDangChayHienTai = -1;

	private String ShowTime(int time) {
		String result;
		// Converts seconds to mm:ss: 5 gives "00:05", 75 gives "01:15" and 700 gives "11:40".
		// There is no hour field, so 100 minutes or more prints three minute digits.
		int minutes = time / 60;
		int seconds = time % 60;
		Log.v("TIME", "" + seconds + "" + minutes);
		if (minutes <= 0) {
			if (seconds < 10)
				result = "00:0" + seconds;
			else
				result = "00:" + seconds;
		} else {
			if (minutes < 10) {
				if (seconds < 10)
					result = "0" + minutes + ":0" + seconds;
				else
					result = "0" + minutes + ":" + seconds;
			} else {
				if (seconds < 10)
					result = minutes + ":0" + seconds;
				else
					result = minutes + ":" + seconds;
			}
		}
		return result;
	}

	private class musicCompletionListener implements OnCompletionListener {

		@Override
		public void onCompletion(MediaPlayer _mediaPlayer) {
			// In the auto-advance branch this flag is flipped twice, so it ends unchanged; in the
			// stop branch it is flipped once.
			isReleasePlay= !isReleasePlay;
			countTimeShowAnswer = 0;
			if (isAllPlay) {
				mediaPlayer.release();
				mediaPlayer = null;
				_EIsPlay = EIsPlay.isNew;
				mHandler.removeCallbacks(mUpdateTimeTask);
				isReleasePlay = !isReleasePlay;
				// The player is already null and the state is isNew, so PlayNext's
				// CheckPlayingMusic has nothing to release before it loads the next track.
				PlayNext();
			} else {
				mediaPlayer.release();
				mediaPlayer = null;
				btPlay.setBackgroundResource(R.drawable.btplay);
				seekbar.setProgress(0);
				mHandler.removeCallbacks(mUpdateTimeTask);
				seekbar.setEnabled(false);
				_EIsPlay = EIsPlay.isNew;
				// The flag was true during playback, so flipping it matches the play icon set
				// above.
				isPlayButton = !isPlayButton;
			}
		}
	}

	private boolean CauTruoc() {
		// Below index 0, the selection moves to the previous lesson's last track. For example,
		// lesson 3 entry 0 selects position 1, rebuilds with that lesson's arrays and selects the
		// final index. Lesson 1 returns false.
		int soCauTruoc = SoCauHienTaiCuaBaiDo() - 1;
		if (soCauTruoc < 0) {
			if ((currentBai - 1) <= 0) {
				return false;
			}
			spinBai.setSelection(currentBai - 2);
			CreateSpinCau();
			spinCau.setSelection(currentCau.length - 1);
		} else {
			spinCau.setSelection(soCauTruoc);
		}
		return true;
	}

	private void SetSeekBar() {
		seekbar.setProgress(0);
		seekbar.setEnabled(true);
		// Max is in whole seconds: a 95400 ms track gives max 95 and a total of "01:35".
		seekbar.setMax(mediaPlayer.getDuration() / 1000);
		tvFullTime.setText(ShowTime(mediaPlayer.getDuration() / 1000));
	}

	public void textOnClick(View v) {
		// Restarts the currently selected track from the beginning.
		CheckPlayingMusic();
		mediaPlayer = MediaPlayer.create(mContext, currentCau[SoCauHienTaiCuaBaiDo()]);
		PlayMusic();
	}

	private Dialog dialogAnswer() {
		Dialog dialog = new Dialog(this.mContext);
		dialog.setContentView(R.layout.dialog_view_answer);
		dialog.setTitle("conversation");
		dialog.setCanceledOnTouchOutside(true);

		ImageView iv = (ImageView) dialog.findViewById(R.id.ivViewAnswer);
		
		// Every track in a lesson shows the same image, currentImage[0].
		iv.setBackgroundResource(currentImage[0]);
		
		return dialog;
	}
	
	@Override
	public void onBackPressed() {
		// Releases the player and stops the ticks after finish so no tick touches a released
		// player.
		finish();
		if(mediaPlayer!=null){
			mediaPlayer.stop();
			mediaPlayer.release();
			mHandler.removeCallbacks(mUpdateTimeTask);
			mediaPlayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes pending ticks first so none runs after the activity is destroyed.
		mHandler.removeCallbacks(mUpdateTimeTask);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
