/*
 * Lists saved photos newest first and, on a tap, opens EditTattooActivity on the tapped photo.
 * setup installs an adapter that has a click handler, while dataChange reuses the current adapter
 * or creates a bare one, then replaces its rows. The handler decodes the photo's background file
 * into an OpenCV Mat and hands its native address to MarkerProcessor. It then flattens the
 * sketches of every collection into one roll list, picks the entry whose URL matches the photo's
 * foreground, and sends all of this in Intent extras. The adapter keeps its own reversed copy of
 * each list it is given.
 */
package tattoo.zentetia.ui.activity.main.myphotos.list;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentetia.app.util.preprocessor.MarkerProcessor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

import tattoo.zentetia.R;
import tattoo.inkhunter.camera.EditTattooActivity;
import tattoo.zentetia.camera.model.CameraModuleSketchBuilder;
import tattoo.zentetia.databinding.MyPhotoRecycleviewitemBinding;
import tattoo.zentetia.model.MyPhoto;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.ui.activity.main.BaseRecycleView;
import tattoo.inkhunter.ui.util.ACNV;

public class MyPhotoRecyclerView extends BaseRecycleView<MyPhoto> {
    public MyPhotoRecyclerView(Context context) {
        super(context);
    }

    public MyPhotoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void loadMore(Runnable onFinish) {

    }

    @Override
    public void dataChange(List<MyPhoto> elements) {
        // A null list is ignored and the rows already shown stay as they are.
        if (elements == null) return;

        // The cast needs the current adapter to be null or a MyPhotoRecycleViewAdapter. An adapter
        // created here has no click handler; setup is the path that wires taps.
        MyPhotoRecycleViewAdapter adapter = (MyPhotoRecycleViewAdapter) getAdapter();
        if (adapter == null) {
            adapter = new MyPhotoRecycleViewAdapter(new ArrayList<MyPhoto>());
            setAdapter(adapter);
        }
        adapter.newlist(elements);
    }




    Mat UriToMat(String uri){
        Bitmap bitmap = BitmapFactory.decodeFile(uri.replace("file://",""));
        if (bitmap == null) return null;
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap,mat);
        bitmap.recycle();
        return mat;

    }

    /**
     * Always builds a fresh adapter from arr, replacing any adapter set before.
     */
    public void setup(List<MyPhoto> arr) {
        MyPhotoRecycleViewAdapter adapter = new MyPhotoRecycleViewAdapter(arr);
        adapter.setOnImageClick(new MyPhotoRecycleViewAdapter.IOnPhotoClick() {
            @Override
            public void onClick(MyPhoto item) {
                Context context = MyPhotoRecyclerView.this.getContext();
                if(context == null) return;
                Intent intent = new Intent(context, EditTattooActivity.class);

                Mat mat = UriToMat(item.getBackgoundUri());
                // If the background can't be decoded, the tap does nothing.
                if (mat == null) return;
                MarkerProcessor.setBackgroundImage(mat.getNativeObjAddr(), 0L);
                ArrayList<SketchCollection> arrCollection = ACNV.C2G(context).getSketchStoreState().getAllWithMySketches(context);
                if(arrCollection == null) arrCollection = new ArrayList<>();

                // Holds one entry per sketch, in collection order and then sketch order. The
                // counter i advances for every entry, so it always equals that entry's index in
                // this list.
                List arrItemToRoll = new ArrayList<>();
                boolean valid = false;
                int selected = 0;
                int i=0;
                for (SketchCollection sk:arrCollection){
                    for (Sketch s: sk.getTattoos()){
                        arrItemToRoll.add(CameraModuleSketchBuilder.createRemoteSketch(s.getFull_url(), s.getExternal_url_title(),s.getExternal_url(), s.getType(),s.isLocked()));
                        // If several sketches share the foreground URL, the last one wins. For
                        // collections [[a,b],[c]] and a foreground equal to c's URL, selected ends
                        // as 2.
                        if(s.getFull_url().equals(item.getForegroundUri())){
                            selected = i;
                            valid = true;
                        }
                        i++;
                    }
                }
                // With no match, a foreground starting with "http" is appended and selected at the
                // last index: with three rolled entries it gets index 3. Otherwise valid stays
                // false, selected stays 0, and the flag sent next carries !valid.
                if(!valid && item.getForegroundUri().indexOf("http")==0) {
                    arrItemToRoll.add(CameraModuleSketchBuilder.createMySketch(item.getForegroundUri()));
                    selected = arrItemToRoll.size()-1;
                    valid = true;
                }

                intent.putExtra("dra_on pres jre", false);
                intent.putExtra("disablkd ekgi", !valid);
                intent.putExtra("preps dsao", item.getPreviewUri());
                intent.putExtra("hard_ddrs", true);
                intent.putExtra("LENS_NAMEKFH_S", item.getFiltername());
                intent.putExtra("UNiqJsu Key", item.getBackgoundUri());
                // Height and width are the decoded background's pixel size.
                intent.putExtra("H_BCG", mat.height());
                intent.putExtra("W_BCG",mat.width());
                intent.putExtra("CMAN",0);
                // The cast picks the Serializable overload of putExtra; every element must also be
                // serializable for the Intent to be delivered.
                intent.putExtra("items", (Serializable) arrItemToRoll);
                intent.putExtra("selectd_tm", selected);
                intent.putExtra("serialize_data", item.getSerializeData());
                context.startActivity(intent);



            }
        });
        setAdapter(adapter);
    }

    /**
     * Keeps its own list object, so later changes to a caller's list don't reach the rows until
     * newlist is called.
     */
    public static class MyPhotoRecycleViewAdapter extends RecyclerView.Adapter<MyPhotoRecycleViewAdapter.MyViewHolder> {
        private List<MyPhoto> list;


        /**
         * For [p1,p2,p3] the copy is [p3,p2,p1]; the caller's list isn't kept.
         */
        public MyPhotoRecycleViewAdapter(List<MyPhoto> arr) {
            List<MyPhoto> local = new ArrayList<>();

            // newest photos first
            for (int i =arr.size()-1;i >=0;i--) local.add(arr.get(i) );
            list = local;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private MyPhotoRecycleviewitemBinding binding;



            public MyViewHolder(View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);

            }

            public MyPhotoRecycleviewitemBinding getBinding() {
                return binding;
            }
        }





        /**
         * While null, onBindViewHolder attaches no tap listener.
         */
        private IOnPhotoClick onClick = null;
        public void setOnImageClick(IOnPhotoClick onPhotoClick){
            onClick = onPhotoClick;
        }

        @Override
        public MyPhotoRecycleViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.my_photo_recycleviewitem, parent, false);
            return new MyPhotoRecycleViewAdapter.MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyPhotoRecycleViewAdapter.MyViewHolder holder, int position) {
            final MyPhoto photo = list.get(position);
            holder.getBinding().setItem(list.get(position));
            View view = holder.getBinding().getRoot();

            // A new listener is set on every bind, so a recycled view always reports the photo now
            // at its position, captured in the final local.
            if(onClick != null){
                view.findViewById(R.id.image_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClick.onClick(photo);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }




        /**
         * Clears and refills the same list object in reverse order, then redraws every row.
         */
        public void newlist(List<MyPhoto> arr) {

            list.clear();
            List<MyPhoto> local = new ArrayList<>();
            for (int i =arr.size()-1;i >=0;i--) local.add(arr.get(i));
            list.addAll(local);
            notifyDataSetChanged();
        }

        /**
         * Receives the tapped photo, not its position.
         */
        interface IOnPhotoClick{
            void onClick(MyPhoto item);
        }





    }
}
