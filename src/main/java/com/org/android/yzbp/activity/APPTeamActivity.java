/*
 * Shows the user's team: headline counts, a star-level badge and two member lists, real-name and
 * not real-name, switched by two radio buttons. initData requests the team info; a TeamEvent with
 * ret 200 is stored in mTeam, and handler message 0 fills every view and shows the real-name list.
 * The radio buttons read the same mTeam, so a tap before the reply arrives selects a button but
 * changes no list. Every list change goes through showList, which builds a fresh adapter.
 */
package com.org.android.yzbp.activity;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.adapter.TeamListAdapter;
import com.org.android.yzbp.entity.TeamVo;
import com.org.android.yzbp.event.TeamEvent;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;

import java.util.List;

public class APPTeamActivity extends ZJBaseActivity implements View.OnClickListener {

    private ImageView imgGrade;
    private ListView mTeamList;
    private RadioButton rbYSM,rbWSM;
    private TeamVo mTeam;
    private TeamListAdapter adapter;
    private TextView tvPeople,tvInvitees,tvYXZT,tvZRSH,tvBLRSH,tvLMRSH,unDataHint;
    /**
     * Indexed by the star level from the server, so that level must be 0 to 4; for example level 2
     * picks app_two_stars_icon.
     */
    private int[] imgList={R.mipmap.app_ordinary_icon,R.mipmap.app_one_stars_icon,R.mipmap.app_two_stars_icon,
            R.mipmap.app_third_stars_icon,R.mipmap.app_four_stars_icon};

    @Override
    protected int getContentLayout() {
        return R.layout.activity_team;
    }

    @Override
    protected void initView() {
        rbYSM= (RadioButton) findViewById(R.id.rbYSM);
        rbWSM= (RadioButton) findViewById(R.id.rbWSM);
        imgGrade= (ImageView) findViewById(R.id.imgGrade);
        mTeamList= (ListView) findViewById(R.id.mTeamList);
        tvPeople= (TextView) findViewById(R.id.tvPeople);tvInvitees= (TextView) findViewById(R.id.tvInvitees);
        tvYXZT= (TextView) findViewById(R.id.tvYXZT);tvZRSH= (TextView) findViewById(R.id.tvZRSH);
        tvBLRSH= (TextView) findViewById(R.id.tvBLRSH);tvLMRSH= (TextView) findViewById(R.id.tvLMRSH);
        unDataHint= (TextView) findViewById(R.id.unDataHint);
    }

    @Override
    protected void initAction() {
        rbYSM.setOnClickListener(this);
        rbWSM.setOnClickListener(this);
        // performClick runs onClick for rbYSM right away; mTeam is still null here, so it only
        // marks the real-name tab as the starting choice.
        rbYSM.performClick();
    }

    @Override
    protected void initData() {
        if (AndroidUtils.isNetworkAvailable(this)) {
            // The static field is overwritten before the request, so it holds whichever screen
            // asked last.
            OkHttpService.activity=this;
            OkHttpService.getInstance().postRequestTeamInfo(ServiceCode.USER_TEAM);
        } else {
            ToastTools.showToast(this,getString(R.string.no_network));
        }
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // A null list counts as 0, so the label reads 已实名(0); a list of 3 members
                    // gives 已实名(3).
                    rbYSM.setText("已实名("+(mTeam.getData().getRealname_list()==null?0:mTeam.getData().getRealname_list().size())+")");
                    rbWSM.setText("未实名("+(mTeam.getData().getUnrealname_list()==null?0:mTeam.getData().getUnrealname_list().size())+")");
                    // Prefixing "" makes the argument a String, so setText shows the value as text
                    // rather than treating a number as a resource id.
                    tvPeople.setText(""+mTeam.getData().getUser_info().getTeam_people_num());
                    tvInvitees.setText("我的邀请人:"+mTeam.getData().getUser_info().getFrom_user());
                    tvYXZT.setText(""+mTeam.getData().getUser_info().getEff_recommends_num());
                    tvZRSH.setText(""+mTeam.getData().getUser_info().getTeam_flower());
                    tvBLRSH.setText(""+mTeam.getData().getUser_info().getTribe_num());
                    tvLMRSH.setText(""+mTeam.getData().getUser_info().getUnion_num());
                    // The star level picks the badge from imgList; a value outside 0 to 4 would
                    // throw an index error.
                    imgGrade.setImageDrawable(getResources().getDrawable(imgList[mTeam.getData().getUser_info().getStar_level()]));
                    // The real-name list is shown after every successful load; the hint appears
                    // only when that list is empty, and a null list leaves the list view as it
                    // was.
                    if (mTeam.getData().getRealname_list()!=null){
                        if (mTeam.getData().getRealname_list().size()>0){
                            unDataHint.setVisibility(View.GONE);
                        }else{
                            unDataHint.setVisibility(View.VISIBLE);
                        }
                        showList(mTeam.getData().getRealname_list(),null,"real");
                    }
                    break;
            }
        }
    };

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof TeamEvent){
            TeamEvent TE= (TeamEvent) event;
             if (TE!=null){
                // A non-200 reply returns without any message and keeps the previous mTeam.
                if (TE.team.ret!=200){
                  return;
                }else {
                    mTeam=TE.team;
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Each call replaces the adapter; callers pass one list with null for the other, plus the tag
     * "real" or "un_real" to match.
     */
    private void showList(List<TeamVo.Data.RealList> realList, List<TeamVo.Data.UnRealList> unRealList, String type){
        adapter = new TeamListAdapter(this, realList, unRealList,type);
        mTeamList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rbYSM:
                // Nothing changes until team data has loaded, or when the chosen list is null; the
                // list and hint shown before then stay.
                if (mTeam!=null&&mTeam.getData()!=null){
                    if (mTeam.getData().getRealname_list()!=null){
                        //已实名
                        if (mTeam.getData().getRealname_list().size()>0){
                            unDataHint.setVisibility(View.GONE);
                        }else{
                            unDataHint.setVisibility(View.VISIBLE);
                        }
                        showList(mTeam.getData().getRealname_list(),null,"real");
                    }
                }

                break;
            case R.id.rbWSM:
                // Same rules as the real-name tab, but for the not-real-name list with the
                // "un_real" tag.
                if (mTeam!=null&&mTeam.getData()!=null){
                    if (mTeam.getData().getUnrealname_list()!=null){
                        //未实名
                        if (mTeam.getData().getUnrealname_list().size()>0){
                            unDataHint.setVisibility(View.GONE);
                        }else{
                            unDataHint.setVisibility(View.VISIBLE);
                        }
                        showList(null,mTeam.getData().getUnrealname_list(),"un_real");
                    }
                }
                break;
        }
    }

    public void onBack(View v){
        ActivityFinish();
    }

    private void ActivityFinish(){
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true after finishing consumes the back key, so the base class never handles
        // it.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            ActivityFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
