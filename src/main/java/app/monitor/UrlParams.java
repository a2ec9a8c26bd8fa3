/*
 * Lists the placeholder tokens for monitor URLs. MonitorManager.report walks this array in order
 * and replaces each token it finds in the URL template with its computed value.
 */
package app.monitor;

public class UrlParams {

    // Placeholders substituted in monitor URLs, in replacement order.
    public static final String[] paramKeys = {
            "$os$",
            "$ov$",
            "$m$",
            "$lan$",
            "$c$",
            "$rg$",
            "$w$",
            "$h$",
            "$pkg$",
            "$av$",
            "$ua$",
            "$rf$",
            "$ct$",
            "$nt$",
            "$ca$",
            "$progress$",
            "$dx$",
            "$dy$",
            "$ux$",
            "$uy$",
            "$cp$",
            "$cr$",
            "$ci$",
            "$t$",
            "$bd$",
            "$jr$",
            "$as$",
            "__CONTENT__",
            "$ckid$"
    };
}
