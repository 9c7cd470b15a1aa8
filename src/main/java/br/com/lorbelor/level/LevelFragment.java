/*
 * Shows one level in a fragment: an image loaded with Picasso, the level name, and the name of its
 * level type, all read from a LevelModel.LevelClass stored in the fragment arguments under the key
 * LEVEL. onCreateView inflates the layout and then runs setLayout, startProperties and
 * defineListeners in that order, because startProperties fills the views that setLayout looks up.
 * The listener and request methods have empty bodies.
 */
package br.com.lorbelor.level;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorbelor.R;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.Log;

import com.squareup.picasso.Picasso;

public class LevelFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants {

    private View view;

    private ImageView imgLevel;
    private TextView txtDescription, txtLevel;

    private void populate(LevelModel.LevelClass level) {
        if (level != null) {
            try {
                Log.e("TESTE", "TESTE");
                Picasso.with(getActivity()).load(level.getScreen())
                        .error(R.drawable.ic_photo_standart).into(imgLevel);
                txtLevel.setText(level.getName());
                // If getLevelType() returns null this line throws and the catch logs it, but the
                // image and name set above stay in place.
                txtDescription.setText(level.getLevelType().getName());
            } catch (Exception e) {
                e.getMessage();
                Log.e("Error", e.getMessage());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // An earlier view is first detached from its old parent, so that if inflation fails below
        // and that view is returned again it is not left attached twice.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        try {
            view = inflater.inflate(R.layout.fragment_level, container, false);
        } catch (InflateException e) {
            // With no earlier view to fall back on, the exception is rethrown; otherwise the old
            // view is kept and used for the steps below.
            if (view == null) {
                throw e;
            }
            e.getMessage();
        }

        setLayout();
        startProperties();
        defineListeners();

        return view;
    }

    @Override
    public void setLayout() {
        txtLevel = (TextView) view.findViewById(R.id.txt_level);
        txtDescription = (TextView) view.findViewById(R.id.txt_description);
        imgLevel = (ImageView) view.findViewById(R.id.img_level);
    }

    @Override
    public void startProperties() {
        // Without arguments or a LEVEL key, the views keep their layout defaults.
        if ((getArguments() != null) && getArguments().containsKey("LEVEL")) {
            Log.e("TESTE", "ENTROU_LEVEL");
            // The cast throws ClassCastException if LEVEL holds some other Serializable type.
            LevelModel.LevelClass level = (LevelModel.LevelClass) getArguments().getSerializable("LEVEL");
            populate(level);
        }
    }

    @Override
    public void defineListeners() {

    }

    @Override
    public void doRequest() {

    }

    @Override
    public void doRequest(String... values) {

    }
}
