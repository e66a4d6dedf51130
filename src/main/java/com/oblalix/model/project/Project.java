/*
 * Holds the stored details of one investment project as a serializable bean of getter/setter
 * pairs: amounts and bid limits, rate, status and category codes, dates, ids and descriptive
 * texts. Each setter writes only its own field and checks nothing, so codes outside the documented
 * sets, negative amounts and null strings are all kept as given. No field is derived from another,
 * so funding, remaining amount, progress and end date agree only when the caller sets them
 * together. No serialVersionUID is declared, so the runtime computes one from the class shape, and
 * adding or removing fields changes it.
 */
package com.oblalix.model.project;

import java.io.Serializable;

public class Project implements Serializable{

	/**
	 * Stored apart from rate; nothing in this class adds the two, so any combined yield is worked
	 * out by the caller.
	 */
	private double addRate;
	private String auditdata;
	private int borrowerid;//借款方ID财富角色用户ID
	/**
	 * Like approvaldate, projectenddate, bidstartdate and collectDate, this is a long whose unit
	 * is not fixed here, so all of them must share one unit for comparisons and the end-date sum
	 * to hold.
	 */
	private long creationdate;//创建时间
	private String paymentsource;//还款来源
	private double releaseduserid;//募集发布发的用户id
	private double poundage;//债权转让手续费
	/**
	 * Not recomputed when amount or funding change; whoever updates funding has to update this
	 * too.
	 */
	private double remainamount;//剩余可投金额
	private String description;//项目简述
	private String riskmanagement;//风险管理
	private String periodtypeidName;//借款周期类型名称
	private String title;//项目标题	（商品标题）
	/**
	 * Set independently of periodtypeidName; nothing checks that the name matches the id.
	 */
	private int periodtypeid;//借款周期类型id
	/**
	 * A yes/no value kept as a double, like isnewlender and isriskmanagement; any number is stored
	 * and nothing maps it to a boolean.
	 */
	private double iscooperationshow;//合作方是否显示
	private double isnewlender;//出借人能否投标
	private long approvaldate;//投标终审通过时间
	private int repaymenttypeid;//借款还款方式类型id
	private String enterpriseintroduce;//借款人企业介绍
	private double projectamount;//商品原价
	private int statusid;//项目状态id
	private double rate;//收益率
	private String cooperationdescription;//合作方描述
	private String loansecurity;//借款信息担保
	private long projectenddate;
	private int isdraw;//是否流标
	private int approvaladminuserid;//借款方的管理用户id 
	private double maxbidamount; // 最大投标金额
	private String projectintroduce;//商品介绍

	private double amount;//融资金额  		(商品总金额)
	private double funding;//认筹金额
	/**
	 * Stored, not computed from funding and amount, and its scale comes from the producer: both 25
	 * and 0.25 are accepted as given.
	 */
	private double process;//项目进度 (所占百分比)
    private int projectduration;//项目有效期

	private long bidstartdate;//投标开始时间
	private String securityguarantee;//担保方信息
	private int loanuseid;//借款用途			商品是否可退
	private int loantypeid;//借款类型id
	/**
	 * Nothing keeps this at or below maxbidamount or within amount; a 500 minimum with a 100
	 * maximum is accepted.
	 */
	private double minbidamount;//	最小投标金额 
	private int bids;//(商品数量)
	private int projectcategoryid;//项目类型ID,，1普通项目，2返币项目，3分销商品(合作方项目)，4：商品项   
	private String loanperiod;//借款周期
	private double isriskmanagement;// 是否风险管理
	private String paymentinstructions;// 还款说明(退款说明)
	/**
	 * Kept as a String, so compare ids with equals rather than ==.
	 */
	private String projectId;//商品id    类似于项目ID
	private long collectDate;//集筹日期

	public double getAddRate() {
		return addRate;
	}

	public void setAddRate(double addRate) {
		this.addRate = addRate;
	}

	public long getCollectDate() {
		return collectDate;
	}

	public void setCollectDate(long collectDate) {
		this.collectDate = collectDate;
	}

	public String getAuditdata() {
		return auditdata;
	}

	public void setAuditdata(String auditdata) {
		this.auditdata = auditdata;
	}

	public int getBorrowerid() {
		return borrowerid;
	}

	public void setBorrowerid(int borrowerid) {
		this.borrowerid = borrowerid;
	}
	
	public long getCreationdate()
	{
		return creationdate;
	}
	
	public void setCreationdate(long creationdate) {
		this.creationdate = creationdate;
	}
	
	public String getPaymentsource() {
		return paymentsource;
	}
	
	public void setPaymentsource(String paymentsource)
	{
		this.paymentsource = paymentsource;
	}
	
	public double getReleaseduserid()
	{
		return releaseduserid;
	}

	public void setReleaseduserid(double releaseduserid) {
		this.releaseduserid = releaseduserid;
	}

	public double getPoundage()
	{
		return poundage;
	}

	public void setPoundage(double poundage)
	{
		this.poundage = poundage;
	}

	public double getRemainamount()
	{
		return remainamount;
	}

	public void setRemainamount(double remainamount)
	{
		this.remainamount = remainamount;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public String getRiskmanagement()
	{
		return riskmanagement;
	}

	/*
	 * 風險管理
	 */
	public void setRiskmanagement(String riskmanagement)
	{
		this.riskmanagement = riskmanagement;
	}
	
	
	
	public String getPeriodtypeidName() {
		return periodtypeidName;
	}
	
	/*
	 * 藉款周期類型名稱
	 */
	public void setPeriodtypeidName(String periodtypeidName) {
		this.periodtypeidName = periodtypeidName;
	}

	public String getTitle()
	{
		// Returns null until setTitle is called, as for every String field here.
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public int getPeriodtypeid(){
		return periodtypeid;
	}

	/*
	 * 藉款周期類型id
	 */
	public void setPeriodtypeid(int periodtypeid){
		this.periodtypeid = periodtypeid;
	}
	
	public double getIscooperationshow(){
		return iscooperationshow;
	}
	
	public void setIscooperationshow(double iscooperationshow) {
		this.iscooperationshow = iscooperationshow;
	}

	public double getIsnewlender(){
		return isnewlender;
	}
	
//	是否允许新人投标
	public void setIsnewlender(double isnewlender) {
		this.isnewlender = isnewlender;
	}
	
	public long getApprovaldate() {
		return approvaldate;
	}
	
//	項目审批通过日期
	public void setApprovaldate(long approvaldate) {
		this.approvaldate = approvaldate;
	}
	
	public int getRepaymenttypeid() {
		return repaymenttypeid;
	}

	
	public void setRepaymenttypeid(int repaymenttypeid) {
		this.repaymenttypeid = repaymenttypeid;
	}
	
	
	public String getEnterpriseintroduce()
	{
		return enterpriseintroduce;
	}

	public void setEnterpriseintroduce(String enterpriseintroduce)
	{
		this.enterpriseintroduce = enterpriseintroduce;
	}

	public double getProjectamount()
	{
		return projectamount;
	}

	public void setProjectamount(double projectamount)
	{
		// Independent of amount; neither setter copies its value into the other.
		this.projectamount = projectamount;
	}

	public int getStatusid() {
		return statusid;
	}

	
	/*
	 * 藉款狀態id			状态id
	 * 项目状态，1：进行中，2：已还清，3：流标，4即将上线（从后台上传的项目会在会在一段时间内没有数据，所以要返回项目起标时间，让用户端判断如何显示	
	 */
	public void setStatusid(int statusid) {
		// Any int is stored; the listed codes are not validated, and an unset project reads 0,
		// which is none of them.
		this.statusid = statusid;
	}

	public double getRate() {
		// An unset rate reads 0.0, so a zero rate cannot be told apart from one that was never
		// set.
		return rate;
	}

	
	public void setRate(double rate) {
		this.rate = rate;
	}

	public String getCooperationdescription() {
		return cooperationdescription;
	}

	
	public void setCooperationdescription(String cooperationdescription) {
		this.cooperationdescription = cooperationdescription;
	}

	public String getLoansecurity() {
		return loansecurity;
	}

	/*
	* 藉款信息担保
	*/
	public void setLoansecurity(String loansecurity) {
		this.loansecurity = loansecurity;
	}

	public long getProjectenddate() {
		return projectenddate;
	}

	/*
	 * 截标时间projectenddate
	 * 项目结束日期，冗余（起标日期+项目有效期）
	 */
	public void setProjectenddate(long projectenddate) {
		// Not refreshed when setBidstartdate or setProjectduration run, so all three must be set
		// together to stay in agreement.
		this.projectenddate = projectenddate;
	}

	public int getIsdraw() {
		return isdraw;
	}

	/*
	 * 是否流标
	 * 是否流标，1：流标，0：没流标
	 */
	public void setIsdraw(int isdraw){
		// Values other than 1 and 0 are kept unchanged.
		this.isdraw = isdraw;
	}

	public int getApprovaladminuserid() {
		return approvaladminuserid;
	}

	/*
	* 复审管理员用户ID	
	* 用于标识投标结束后审批此将的管理员ID
	*/
	public void setApprovaladminuserid(int approvaladminuserid){
		this.approvaladminuserid = approvaladminuserid;
	}

	public double getMaxbidamount(){
		return maxbidamount;
	}

	/*
	 * 最大投标额度
	 * 一个用户对单个项目可以投标的最大金额
	 * */
	public void setMaxbidamount(double maxbidamount){
		// A zero or negative limit is stored too; what it means is left to the code that reads it.
		this.maxbidamount = maxbidamount;
	}

	public String getProjectintroduce()
	{
		return projectintroduce;
	}

	public void setProjectintroduce(String projectintroduce) {
		this.projectintroduce = projectintroduce;
	}

	public double getAmount(){
		return amount;
	}

	/*
	 * 藉款金额
	 * */
	public void setAmount(double amount){
		// Changes only this field; funding, remainamount and process keep their old values.
		this.amount = amount;
	}

	public double getFunding() {
		return funding;
	}

	public void setFunding(double funding){
		// Leaves remainamount and process untouched; update them alongside this whenever funding
		// moves.
		this.funding = funding;
	}

	
	public double getProcess() {
		return process;
	}

	public void setProcess(double process) {
		this.process = process;
	}

	public int getProjectduration(){
		return projectduration;
	}

	/*
	 * 藉款期限（月）	
	 * 藉款期限
	 * */
	public void setProjectduration(int projectduration){
		this.projectduration = projectduration;
	}

	public long getBidstartdate()
	{
		return bidstartdate;
	}

	public void setBidstartdate(long bidstartdate)
	{
		this.bidstartdate = bidstartdate;
	}

	/*
	 * 担保公司
	 */
	public String getSecurityguarantee() {
		return securityguarantee;
	}
	
	public void setSecurityguarantee(String securityguarantee) {
		this.securityguarantee = securityguarantee;
	}
	
	public int getLoanuseid()
	{
		return loanuseid;
	}

	public void setLoanuseid(int loanuseid)
	{
		this.loanuseid = loanuseid;
	}
	public int getLoantypeid() {
		return loantypeid;
	}

	/*
	 * 借款类型id
	 */
	public void setLoantypeid(int loantypeid) {
		this.loantypeid = loantypeid;
	}
	
	public double getMinbidamount() {
		return minbidamount;
	}	

//	最小投标金额
	public void setMinbidamount(double minbidamount) {
		this.minbidamount = minbidamount;
	}

	public int getBids()
	{
		return bids;
	}

	public void setBids(int bids)
	{
		this.bids = bids;
	}

	public int getProjectcategoryid()
	{
		return projectcategoryid;
	}

	/*
	 * 项目类型ID
	 * 1普通项目，2返币项目，3分销商品(合作方项目)，4：商品项目
	 */
	public void setProjectcategoryid(int projectcategoryid) {
		// The four listed codes are not checked; any int, including the default 0, is kept.
		this.projectcategoryid = projectcategoryid;
	}
	
	public String getLoanperiod()
	{
		return loanperiod;
	}
	
	/*
	 * 藉款月份
	 */
	public void setLoanperiod(String loanperiod) {
		this.loanperiod = loanperiod;
	}

	public double getIsriskmanagement()
	{
		return isriskmanagement;
	}
	
	/*
	 * 风险管理
	 * */
	public void setIsriskmanagement(double isriskmanagement) {
		this.isriskmanagement = isriskmanagement;
	}

	public String getPaymentinstructions()
	{
		return paymentinstructions;
	}

	public void setPaymentinstructions(String paymentinstructions)
	{
		this.paymentinstructions = paymentinstructions;
	}
	
	public String getProjectId(){
		return projectId;
	}
	
// 商品id    类似于项目ID
	public void setProjectId(String projectId){
		// Null or an empty string is stored as given; no format check runs.
		this.projectId = projectId;
	}

}
