#!/usr/bin/perl
# Stand-in for the Fusion-io toolkit's server check: the server is a device that isn't here, so this
# only resolves the host name and writes the verification output where FusionIoUtil reads it.
use strict;
use warnings;
use FindBin;
use File::Path qw(make_path);
use Socket;

die "usage: $0 <host> <customer> <username> <password>\n" unless @ARGV == 4;
my ($host, $customer) = @ARGV;

my %conf;
open(my $in, '<', "$FindBin::Bin/../app.properties") or die "app.properties: $!\n";
while (<$in>) { $conf{$1} = $2 if /^\s*([^#=\s]+)\s*=\s*(.*?)\s*$/ }
close($in);

my $dir = "$conf{RootDrive}/$customer/Server_$host";
make_path($dir);
open(my $out, '>', "$dir/serverVerificationOutput.txt") or die "$dir: $!\n";
print $out gethostbyname($host) ? "Host: $host\n" : "Error: cannot resolve host $host\n";
close($out) or die "$dir: $!\n";
exit 0;
