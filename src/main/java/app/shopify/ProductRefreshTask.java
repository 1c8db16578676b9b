/*
 * Runnable that reloads showcase data by passing the bootstrap held in the given
 * InitialDataCallback to AppBootstrap.loadShowcaseData.
 */
package app.shopify;

public class ProductRefreshTask implements Runnable
{
    public final InitialDataCallback holder;

    public ProductRefreshTask(final InitialDataCallback callbackHolder)
    {
        this.holder = callbackHolder;
    }

    @Override
    public void run()
    {
        AppBootstrap.loadShowcaseData(this.holder.bootstrap);
    }
}
