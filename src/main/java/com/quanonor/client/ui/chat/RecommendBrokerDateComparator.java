/*
 * Orders ClientBroker entries with the newest creationDate first.
 */
package com.quanonor.client.ui.chat;

import com.quanonor.client.domain.ClientBroker;

import java.util.Comparator;

class RecommendBrokerDateComparator
  implements Comparator<ClientBroker>
{
  final RecommendBrokerUI ui;

  RecommendBrokerDateComparator(RecommendBrokerUI paramRecommendBrokerUI)
  {
    this.ui = paramRecommendBrokerUI;
  }

  public int compare(ClientBroker paramClientBroker1, ClientBroker paramClientBroker2)
  {
    // A later date sorts ahead, so 200 comes before 100. Equal dates also return -1 and never 0.
    if (paramClientBroker1.creationDate >= paramClientBroker2.creationDate)
      return -1;
    return 1;
  }
}
