/*
 * Bottom sheet for picking a fitting model. inflaterView attaches a category strip and a model
 * grid to adapters that share this fragment's two lists, then starts an async fetch. A successful
 * reply fills the category list and loads the first category's models into the grid. Tapping a
 * category swaps the grid's contents, and tapping a model passes its value to the DialogListener
 * and dismisses the sheet. Because the adapters hold these same list objects, every change is made
 * in place and followed by notifyDataSetChanged.
 */
package com.jalledor.mall.fittingroom.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.baseui.component.widget.HorizontalListView;
import com.jalledor.mall.baseui.ui.BaseBottomDialogFragment;
import com.jalledor.mall.biz.api.designs.entity.StoreModelsEntity;
import com.jalledor.mall.biz.api.designs.param.StoreModelsParam;
import com.jalledor.mall.biz.api.designs.response.StoreModelsResponse;
import com.jalledor.mall.fittingroom.DialogListener;
import com.jalledor.mall.fittingroom.adapter.SelectModelAdapter;
import com.jalledor.mall.fittingroom.adapter.SelectModelTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectModelsBottomDialog extends BaseBottomDialogFragment implements View.OnClickListener {
    private DialogListener dialogListener;
    /**
     * The grid click handler calls this listener directly, so it has to be set before the user can
     * tap a model.
     */
    public void setDialogListener(DialogListener listener){
        this.dialogListener=listener;
    }
    private View imgClose;
    private HorizontalListView horizontalListView;
    private SelectModelTypeAdapter selectModelTypeAdapter=null;
    /**
     * Shared by reference with the category adapter and only added to, never reassigned, so the
     * adapter sees every change.
     */
    private List<StoreModelsEntity> storeModelsList=new ArrayList<>();
    private GridView gridView;
    private SelectModelAdapter selectModelAdapter=null;
    /**
     * Shared by reference with the grid adapter; it holds the models of the currently highlighted
     * category.
     */
    private List<StoreModelsEntity.ModelsBean> modelsBeen=new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.dialog_select_models;
    }

    @Override
    public void inflaterView(View mainView) {
        imgClose = mainView.findViewById(R.id.imgClose);
        horizontalListView = (HorizontalListView) mainView.findViewById(R.id.horizontalListView);
        selectModelTypeAdapter = new SelectModelTypeAdapter(getActivity(), storeModelsList);
        horizontalListView.setAdapter(selectModelTypeAdapter);

        gridView = (GridView) mainView.findViewById(R.id.mGridView);
        selectModelAdapter = new SelectModelAdapter(getActivity(), modelsBeen);
        gridView.setAdapter(selectModelAdapter);
        // The fetch starts only after both adapters exist, because the success callback notifies
        // them.
        getModels();
    }

    @Override
    public void setListener() {
        imgClose.setOnClickListener(this);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreModelsEntity sme=storeModelsList.get(position);
                if (sme!=null){
                    // Clearing and refilling the list, rather than assigning a new one, keeps the
                    // object the grid adapter reads.
                    modelsBeen.clear();
                    modelsBeen.addAll(sme.getModels());
                    // The highlight moves only for a non-null entry, yet both adapters are
                    // refreshed either way.
                    selectModelTypeAdapter.setSelected(position);
                }
                selectModelTypeAdapter.notifyDataSetChanged();
                selectModelAdapter.notifyDataSetChanged();

            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreModelsEntity.ModelsBean modelsBean=modelsBeen.get(position);
                if (modelsBean!=null){
                    // Only the model value is handed on. dismissAllowingStateLoss lets the sheet
                    // close even if the host's state has already been saved.
                    dialogListener.getSelectModel(modelsBean.getModel());
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    private void getModels() {
        StoreModelsParam param = new StoreModelsParam();
        RequestHelper.getLiteHttp().executeAsync(param.setHttpListener(new HttpListener<StoreModelsResponse>() {
            @Override
            public void onSuccess(StoreModelsResponse modelsResponse, Response<StoreModelsResponse> response) {
                super.onSuccess(modelsResponse, response);
                // A reply that is not successful shows the server's return message instead of
                // touching the lists.
                if (modelsResponse.isResponseSuccess()) {
                    if (modelsResponse.getData() != null) {
                        List<StoreModelsEntity> entity=modelsResponse.getData();
                        if (entity!=null&&!entity.isEmpty()){
                            // Categories are appended in server order. For a reply with categories
                            // [A, B], the grid shows A's models, which matches the category
                            // adapter's default highlight at index 0.
                            for(StoreModelsEntity sme:entity){
                                storeModelsList.add(sme);
                            }
                            modelsBeen.addAll(storeModelsList.get(0).getModels());
                            selectModelTypeAdapter.notifyDataSetChanged();
                            selectModelAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    showToast(modelsResponse.getReturnMsg());
                }
            }
            @Override
            public void onFailure(HttpException e, Response<StoreModelsResponse> response) {
                super.onFailure(e, response);
                // A dialog closed before the reply has no context to read the message from.
                if (getActivity() == null) {
                    return;
                }
                showToast(getString(R.string.network_not_stable));
            }
        }));
    }


    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, so it is the one id handled
        // here.
        switch (v.getId()){
            case R.id.imgClose:
             dismissAllowingStateLoss();
                break;
        }
    }
}
