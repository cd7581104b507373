package com.open.job.jobopen.view.activity.Menu;

/**
 * 需求订单: the demand orders I took from the trading hall, which MyOrderActivity shows.
 */
public class DemandOrderActivity extends MyOrderActivity {
}
