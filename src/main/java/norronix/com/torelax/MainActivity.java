package norronix.com.torelax;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Plays one raw track with a seek bar, and shows the animation only while the track plays.
 */
public class MainActivity extends AppCompatActivity {


    volatile MediaPlayer mp;
    SeekBar seekBar1;
    ImageButton playbtn,pausebtn;
    ImageButton playoffbtn,pauseoffbtn; //Warna tombol player
    WebView webView; //WebView buat animasi bergoyang

    int fprogress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //mengenali id inisialisasi
        seekBar1 = findViewById( R.id.seekBar);
        playbtn = findViewById(R.id.playbtn);
        pausebtn = findViewById(R.id.pausebtn);
        webView = findViewById(R.id.webView);

        webView.loadUrl("file:///android_asset/es.html"); //Memanggil animasi html animasi bergoyang
        webView.setVisibility(View.INVISIBLE); //merubah visibility dari animasi bergoyang menjadi invisible /hilang

        //ADD BANNER IKLAN
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //PEMANGGILAN SUMBER SUARA

            try {
            mp = MediaPlayer.create(getBaseContext(),R.raw.abc);
        } catch (Exception e) {
            e.printStackTrace();
         }

        //Membuat seekbar
        seekBar1.setMax(mp.getDuration());
        //Mengatur seek bar
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // This also fires on the thread's setProgress calls, so it keeps the latest
                // position in ms whether or not the user moved it.
                fprogress =i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Seeks once, when the drag ends, not on every step of it.
                mp.seekTo(fprogress);

            }
        });
        mp.setOnCompletionListener(mediaPlayer -> bupuse(null));
        //Supaya Seek bar berjalan
        mythread my = new mythread();
        my.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
        mp = null;
    }

    //Ini yang bikin seek bar jalan
    class mythread extends Thread{
        @Override
        public void run() {
            // Checks once a second, only while mp is non-null.
            while (mp!=null)
            {
                try {
                    // Interruption is ignored and the loop goes on.
                    Thread.sleep(1000);
                }
                catch(InterruptedException e){

                }

                // Views must be changed on the UI thread, so the update is posted.
                seekBar1.post(new Runnable() {
                    @Override
                    public void run() {
                        // Position is in ms, the same unit as the max from getDuration.
                        if (mp != null) seekBar1.setProgress(mp.getCurrentPosition());
                    }
                });
            }

        }
    }

     //Ini Kondisi Player Berjalan dan Warna yang muncul pada tombol player
      public void buplay(View view){
           mp.start();
           webView.setVisibility(View.VISIBLE);

              playbtn.setImageResource(R.drawable.playoff);
                 pausebtn.setImageResource(R.drawable.pause);

      }

     //Ini Kondisi Player Pause dan Warna yang muncul pada tombol pause
      public void bupuse(View view) {
            mp.pause();
            pausebtn.setImageResource(R.drawable.pauseoff);
            playbtn.setImageResource(R.drawable.play);
            webView.setVisibility(View.INVISIBLE);



      }

     //Untuk Tombol Exit
      public void bustop(View view){
           finish();
           // Ending the process also stops this thread and the playback.
           System.exit(0);
      }
}
