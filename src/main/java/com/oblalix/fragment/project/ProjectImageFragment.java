/*
 * Fragment that shows a project's images in a grid. onActivityCreated first reads the project ID
 * from the arguments, then fetchImages sends an asynchronous request carrying that ID. When the
 * response arrives, each entry's path is turned into a full URL by UrlBuilder.build, and the list
 * becomes a new ProjectImgsGridAdapter on the grid. Each successful response replaces the grid's
 * adapter outright.
 */
package com.oblalix.fragment.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.adapter.ProjectImgsGridAdapter;
import com.oblalix.api.ProjectApi;
import com.oblalix.config.UrlBuilder;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.model.project.ProjectImgInfo;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectImageFragment extends BaseFragment {

    @Bind(R.id.invest_img)
    GridView investImg;

    /**
     * Stays null when there are no arguments or the key is missing, and is then sent as is.
     */
    private String bidId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_image, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ID must be loaded before fetchImages, because fetchImages puts it straight into the
        // request parameters.
        loadBidId();
        initView();
        initData();
        fetchImages();
    }

    private void loadBidId(){
        if (getArguments() != null){
            bidId = getArguments().getString("extra_name_1");
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    private void fetchImages(){
        // The parameters are a fixed OPT code plus the project ID, packed by RequestParams.build
        // before the call is made.
        Map<String,String> params = new HashMap<String,String>();
        params.put("OPT", "313");
        params.put("bidIdSign", bidId);
        Call<ProjectImgInfo> call = RetrofitClient.getRetrofit().create(ProjectApi.class).postYFProjectImg(RequestParams.build(params));
        // enqueue runs the request in the background, so the callback can arrive after the
        // fragment's view has been destroyed.
        call.enqueue(new Callback<ProjectImgInfo>() {
            @Override
            public void onResponse(Call<ProjectImgInfo> call, Response<ProjectImgInfo> response) {
                // A null view means investImg has already been unbound, so the result is dropped
                // instead of being written to a cleared field.
                if (getView() == null) return;
                if (response.body() == null){
                    return;
                }
                List<ProjectImgInfo.ListBidSubjectsBean> listBids = response.body().getListBidSubjects();
                // A null list leaves the grid as it was. An empty list still installs an adapter,
                // with no cells.
                if (listBids != null){
                    ArrayList<String> pics =new ArrayList<String>();
                    for(int i=0;i<listBids.size();i++){
                        // URLs keep the same order as the entries, so grid cell i shows entry i.
                        pics.add(UrlBuilder.build(listBids.get(i).getUrl()));
                    }
                    ProjectImgsGridAdapter gridAdapter = new ProjectImgsGridAdapter(getActivity(), pics);
                    investImg.setAdapter(gridAdapter);
                }
            }

            // Failures are ignored, so the grid simply stays empty.
            @Override
            public void onFailure(Call<ProjectImgInfo> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
