// Stand-in for Fuiou's card check (http://www-1.fuiou.com:18670/mobile_pay/checkCard/checkCard01.pay), as the app calls it.
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks the {@code FM=<FM>...</FM>} form the app posts (VerifyBankCardNet): the fields and
 * {@code Sign = MD5(MchntCd|Ver|OSsn|Ono|OCerTp|OCerNo|key)} in either hex case, and answers an {@code <FM>} XML with
 * Rcd 0000 or an error code and its RDesc.
 */
final class CardCheck {

    static final String PATH = "/mobile_pay/checkCard/checkCard01.pay";
    private static final Pattern TAG = Pattern.compile("<(\\w+)>([^<]*)</\\1>");

    private final State state;

    CardCheck(State state) {
        this.state = state;
    }

    Http.Reply handle(Http.Request r) {
        if (!PATH.equals(r.path)) {
            return Http.Reply.text(404, "text/plain", "not found");
        }
        Map<String, String> f = new HashMap<>();
        Matcher m = TAG.matcher(r.param("FM") == null ? "" : r.param("FM"));
        while (m.find()) {
            f.put(m.group(1), Http.decode(m.group(2), false).trim());
        }
        String rcd = "0000";
        String desc = "验证成功";
        if (!"POST".equals(r.method)) {
            rcd = "1000";
            desc = "请求方式错误";
        } else if (!state.mchnt.equals(f.get("MchntCd"))) {
            rcd = "1001";
            desc = "商户号不存在";
        } else if (!"1.30".equals(f.get("Ver"))) {
            rcd = "1002";
            desc = "版本号错误";
        } else if (!md5(f.get("MchntCd") + "|" + f.get("Ver") + "|" + f.get("OSsn") + "|" + f.get("Ono") + "|"
                + f.get("OCerTp") + "|" + f.get("OCerNo") + "|" + state.fuyouKey).equalsIgnoreCase(f.get("Sign"))) {
            rcd = "1003";
            desc = "签名验证失败";
        } else if (f.getOrDefault("Ono", "").isEmpty() || !f.get("Ono").matches("\\d{16,19}")) {
            rcd = "2001";
            desc = "银行卡号格式错误";
        } else if (f.getOrDefault("Onm", "").isEmpty()) {
            rcd = "2002";
            desc = "持卡人姓名不能为空";
        } else if (!"0".equals(f.get("OCerTp"))) {
            rcd = "2003";
            desc = "证件类型不支持";
        } else if (!f.getOrDefault("OCerNo", "").matches("\\d{15}|\\d{17}[\\dXx]")) {
            rcd = "2004";
            desc = "证件号码格式错误";
        } else if (!f.getOrDefault("Mno", "").matches("1\\d{10}")) {
            rcd = "2005";
            desc = "手机号格式错误";
        }
        String ossn = f.getOrDefault("OSsn", "");
        String cardNo = f.getOrDefault("Ono", "");
        String sign = md5(state.mchnt + "|1.30|" + rcd + "|" + ossn + "|" + cardNo + "|" + state.fuyouKey);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><FM><Ver>1.30</Ver><Rcd>" + rcd + "</Rcd><RDesc>" + desc
                + "</RDesc><OSsn>" + escape(ossn) + "</OSsn><MchntCd>" + state.mchnt + "</MchntCd><CardNo>"
                + escape(cardNo) + "</CardNo><Sign>" + sign + "</Sign></FM>";
        return Http.Reply.text(200, "text/xml", xml);
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
