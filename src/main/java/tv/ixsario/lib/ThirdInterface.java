package tv.ixsario.lib;

/**
 * Host-supplied login and payment implementation that IxsaRioPay forwards calls to.
 */
public interface ThirdInterface {
	public void login(String params);
	public void pay(String spid, String amount, String msgtype, String orderNo, String goodsdes, String sign, String notifyurl);
}
