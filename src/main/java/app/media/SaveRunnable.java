/*
 * Runs one of two deferred actions by type, using three untyped slots. Type 0 reports an audio
 * input format change. Any other type stores the pages from a query result in Realm and reports to
 * a callback: false for a failed query or a response with no node list, and true once the save has
 * been attempted.
 */
package app.media;

import mediautil.Util;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

import graph.GraphNode;
import graph.QueryResult;

import graphql.ResponseData;

import model.PageInfo;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import app.shopify.RequestErrorLogger;
import requests.ResultCallback;

import analytics.ProductMapper;

public final class SaveRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public SaveRunnable(Object obj, Object obj2, Object obj3, int type) {
        this.type = type;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                Format format = (Format) this.argument;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) this.extra;
                AudioRendererEventListener listener = eventDispatcher.listener;
                int i = Util.SDK_INT;
                // Both format callbacks fire, the one-argument form first and then the form with
                // the reuse evaluation.
                listener.onAudioInputFormatChanged(format);
                eventDispatcher.listener.onAudioInputFormatChanged(format, decoderReuseEvaluation);
                return;
            default:
                QueryResult queryResult = (QueryResult) this.target;
                ResultCallback resultCallback = (ResultCallback) this.argument;
                GraphNode.GraphQLWriter graphQLWriter = (GraphNode.GraphQLWriter) this.extra;
                if (queryResult instanceof QueryResult.QuerySuccess) {
                    QueryResult.QuerySuccess querySuccess = (QueryResult.QuerySuccess) queryResult;
                    ResponseData data = querySuccess.response.data;
                    // A success with no data or no node list is handled like a failed query: it is
                    // logged and reported as false.
                    if (data == null || ((GraphNode.ProductList) data).getNodes() == null) {
                        RequestErrorLogger.logRequestError(graphQLWriter, queryResult, "Shopify", "getPagesByIDs", null);
                        resultCallback.onResult(false);
                        return;
                    } else {
                        List<GraphNode.ProductEdgeNode> nodes = ((GraphNode.ProductList) querySuccess.response.data).getNodes();
                        RealmList pages = new RealmList<>();
                        for (GraphNode.ProductEdgeNode node : nodes) {
                            // Null nodes and nodes without an id are skipped; every other node is
                            // cast to a page node before mapping, so a node of another type throws
                            // ClassCastException.
                            if (!(node == null || node.getId() == null)) {
                                pages.add(ProductMapper.mapPage((GraphNode.PageNode) node, true));
                            }
                        }
                        Realm realm = null;
                        try {
                            realm = Realm.getDefaultInstance();
                            if (realm.F()) {
                                realm.d();
                            }
                            realm.beginTransaction();
                            for (PageInfo pageInfo : (RealmList<PageInfo>) pages) {
                                realm.O(pageInfo);
                            }
                            realm.d();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (realm != null && realm.F()) {
                                realm.cancelTransaction();
                            }
                        } finally {
                            if (realm != null) {
                                realm.close();
                            }
                        }
                        // Reached after the save attempt whether or not it threw, since the catch
                        // does not return.
                        resultCallback.onResult(true);
                        return;
                    }
                } else {
                    // Any non-success result is logged with the fixed service and operation labels
                    // and reported as false.
                    RequestErrorLogger.logRequestError(graphQLWriter, queryResult, "Shopify", "getPagesByIDs", null);
                    resultCallback.onResult(false);
                    return;
                }
        }
    }
}
